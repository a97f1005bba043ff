// Stand-in for Google Mobile Ads' LoadAdError: the only answer this stand-in gives to a load, since it serves no ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** The code the ad service gives when it has no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Reports "no ad" to a load callback on the main looper, as the ad service answers a load. */
    public static void noFill(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(ERROR_CODE_NO_FILL, "No ad: the ad service is a stand-in here.", "com.google.android.gms.ads")));
    }
}
