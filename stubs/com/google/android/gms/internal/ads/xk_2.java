// Stand-in for the Google Mobile Ads service's app-open load listener (xk_2): hands the service's
// answer for an ad unit on to the app's AppOpenAdLoadCallback.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class xk_2 {
    private final AppOpenAd.AppOpenAdLoadCallback callback;
    public final String adUnitId;

    public xk_2(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    /** The service has no ad for this unit. */
    public void a() {
        LoadAdError.noFill(callback);
    }
}
