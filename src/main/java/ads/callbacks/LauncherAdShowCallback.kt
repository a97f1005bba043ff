/*
 * Tracks a launcher interstitial on screen: dismissal calls showAppOpenAd with the same close
 * listener and leaves interstitialAd as it is; a failure to show clears interstitialAd; showing
 * sets the shared adShown flag.
 */
package ads.callbacks

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.belmetro.read.LauncherAdManager

class LauncherAdShowCallback(
    private val manager: LauncherAdManager,
    listener: LauncherAdManager.LaunchAdCloseListener?
): FullScreenContentCallback() {

    private val callback = listener

    override fun onAdDismissedFullScreenContent() {
        manager.showAppOpenAd(callback)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.interstitialAd = null
    }

    override fun onAdShowedFullScreenContent() {
        LauncherAdManager.adShown = true
        callback?.onShowFailed()
    }
}
