// Stand-in for the Google Mobile Ads client's app-open orientation (zzw).
package com.google.android.gms.ads.internal.client;

public final class zzw {
    public final int orientation;

    public zzw(int orientation) {
        this.orientation = orientation;
    }
}
