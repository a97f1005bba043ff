/*
 * When an app-open ad is dismissed, clears appOpenAdLoader first, so it is null when showAppOpenAd
 * runs again with the same listener; when an ad is shown, sets the shared adShown flag.
 */
package ads.callbacks

import com.google.android.gms.ads.FullScreenContentCallback
import com.belmetro.read.LauncherAdManager

class LauncherAdRetryCallback(
    private val manager: LauncherAdManager,
    listener: LauncherAdManager.LaunchAdCloseListener?
): FullScreenContentCallback() {

    private val callback = listener

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAdLoader = null
        manager.showAppOpenAd(callback)
    }

    override fun onAdShowedFullScreenContent() {
        LauncherAdManager.adShown = true
        callback?.onShowFailed()
    }

}
