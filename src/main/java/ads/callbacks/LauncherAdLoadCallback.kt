/*
 * Handles an interstitial load for a LauncherAdManager: success stores the ad in interstitialAd
 * and stamps lastShownTime with the load time in milliseconds, while failure sets interstitialAd
 * to null.
 */
package ads.callbacks

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.belmetro.read.LauncherAdManager

class LauncherAdLoadCallback(
    private val launcherAdManager: LauncherAdManager
): InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        launcherAdManager.interstitialAd = ad
        launcherAdManager.lastShownTime = System.currentTimeMillis()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        launcherAdManager.interstitialAd = null
    }
}
