// Stand-in for the Google Mobile Ads service's flag registry (rp): b(context) loads the flags, K7 is
// the flag for loading app-open ads off the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class rp {
    public static final String K7 = "app_open_ad_background_load";

    public static void b(Context context) {
    }
}
