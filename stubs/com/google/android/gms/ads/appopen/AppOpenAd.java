// Stand-in for Google Mobile Ads' AppOpenAd (u4.a is its short name) and its load callback.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AppOpenAd extends u4.a {
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
