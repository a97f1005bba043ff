// Stand-in for a Google Mobile Ads internal callback interface that an app class implements.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface rk1 {
    void zza_2(Object o) throws RemoteException;
}
