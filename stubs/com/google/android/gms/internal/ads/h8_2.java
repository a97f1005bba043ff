// Stand-in for a Google Mobile Ads internal utility that the app's widgets call: dp to pixels.
package com.google.android.gms.internal.ads;

import android.content.res.Resources;

public final class h8_2 {
    private h8_2() {
    }

    /** dp in whole pixels of this screen. */
    public static int l(int dp) {
        return (int) k(dp);
    }

    /** dp in pixels of this screen. */
    public static float k(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
