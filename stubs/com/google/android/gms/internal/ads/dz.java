// Stand-in for the Google Mobile Ads service's mediation adapter creator (dz): no ad networks.
package com.google.android.gms.internal.ads;

public final class dz {
}
