/*
 * Reacts to full-screen events of an interstitial shown for an InNovelAd host. On dismissal it
 * posts an event on the "showAd" channel and starts loading the next ad, whose result
 * InNovelAdLoadCallback stores. A show failure clears the stored ad.
 */
package ads.callbacks

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.InNovelAd

class InNovelAdLoader(val adHost: InNovelAd): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        LiveEventBus.get<String>("showAd").post("")
        // Preload the next interstitial once the current one is closed.
        val request = AdRequest.Builder().build()
        InterstitialAd.load(adHost.app, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, InNovelAdLoadCallback())
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        InNovelAd.interstitialAd = null
    }

    override fun onAdShowedFullScreenContent() {
    }
}
