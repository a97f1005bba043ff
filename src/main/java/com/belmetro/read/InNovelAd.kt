/*
 * Shows an in-novel ad when this observer's lifecycle is created, but only if `activity` has
 * already been set and `VipUtils.isVipExpired()` returns true. If the shared `interstitialAd` is
 * held, it is given an `InNovelAdLoader` for this object and then passed the activity. Otherwise
 * an empty string is posted on the "showAd" bus channel and a new load is started with
 * `InNovelAdLoadCallback`. The other lifecycle overrides only call super.
 */
package com.belmetro.read

import ads.callbacks.InNovelAdLoadCallback
import ads.callbacks.InNovelAdLoader
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import t4.b_2
import app.log2.VipUtils

class InNovelAd(val app: NovelApp) : LifecycleObserver, DefaultLifecycleObserver {

    companion object {
        @Volatile
        var instance: InNovelAd? = null

        /**
         * Shared by every `InNovelAd` instance; `onCreate` branches on whether it is null.
         */
        @JvmStatic
        var interstitialAd: b_2? = null
    }
    /**
     * If this is null when `onCreate` runs, no ad work happens.
     */
    var activity: AppCompatActivity? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        activity?.let {
           if (VipUtils.isVipExpired()){
                if (interstitialAd != null) {
                    interstitialAd?.a(InNovelAdLoader(this))
                    interstitialAd?.c(it)
                } else {
                    // The bus event is posted before the VIP check is repeated and the load
                    // request is built.
                    LiveEventBus.get<String>("showAd").post("")
                    if (VipUtils.isVipExpired()){
                        val adRequest = t4.a(t4.a.a_2())
                        b_2.d(app,
                            "ca-app-pub-0000000000000000/0000000001",
                            adRequest,
                            InNovelAdLoadCallback()
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }


}
