/*
 * Handles an app-open ad load for a LauncherAdManager: success stores the ad in appOpenAdLoader,
 * records the current time in lastShownTime and then tells the listener, while failure only tells
 * the listener.
 */
package ads.callbacks

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.belmetro.read.LauncherAdManager

class LauncherAdFetchCallback(
    val manager: LauncherAdManager,
    listener: LauncherAdManager.LaunchAdLoadListener
): AppOpenAd.AppOpenAdLoadCallback() {

    private val callback = listener
    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAdLoader = ad
        manager.lastShownTime = System.currentTimeMillis()
        callback.onAdLoaded()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // A failed load leaves manager.appOpenAdLoader unchanged.
        callback.onAdFailed()
    }
}
