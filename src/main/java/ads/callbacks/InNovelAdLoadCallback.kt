/*
 * Writes interstitial load results into the shared InNovelAd.interstitialAd slot: a loaded ad
 * replaces it, and a failed load sets it to null.
 */
package ads.callbacks

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.belmetro.read.InNovelAd

class InNovelAdLoadCallback: InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        InNovelAd.interstitialAd = null
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        InNovelAd.interstitialAd = ad
    }

}
