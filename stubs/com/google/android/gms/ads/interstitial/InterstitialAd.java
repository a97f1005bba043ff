// Stand-in for Google Mobile Ads' InterstitialAd (t4.b_2 is its short name): a load never yields an ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd extends t4.b_2 {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        LoadAdError.noFill(callback);
    }
}
