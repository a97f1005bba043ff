// Stand-in for the Google Mobile Ads client's ad size (zzq); Z() is the app-open size.
package com.google.android.gms.ads.internal.client;

public final class zzq {
    public static zzq Z() {
        return new zzq();
    }
}
