// Stand-in for a Google Mobile Ads internal utility that the app calls: dp to pixels, the text of an
// error, and the slot the permission queue registers itself in.
package com.google.android.gms.internal.ads;

import android.content.res.Resources;

public final class h8_2 {
    /** Told when a permission request finishes; the permission queue sets itself here. */
    public static app.permission.PermissionCallback c;

    private h8_2() {
    }

    /** The text an error shows the user. */
    public static String t(Throwable e) {
        String message = e.getLocalizedMessage();
        return message != null ? message : e.toString();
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
