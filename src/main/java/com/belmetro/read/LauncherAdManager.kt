/*
 * Shows launch ads whenever the app process returns to the foreground, and loads them ahead of
 * time. The constructor registers for both per-activity and process lifecycle events, and
 * `currentActivity` tracks the activity most recently started or resumed. On each process start,
 * `showAd(null)` picks the first available path: the held `interstitialAd`, then the held
 * `appOpenAdLoader`, then `showAppOpenAd`. `fetchOpenAd` either calls `b_2.d` when there is no
 * listener, or builds an app-open request with `LauncherAdFetchCallback`. Every entry point does
 * nothing unless `VipUtils.isVipExpired()` returns true.
 */
package com.belmetro.read

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.RemoteException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ads.callbacks.LauncherAdFetchCallback
import ads.callbacks.LauncherAdLoadCallback
import ads.callbacks.LauncherAdRetryCallback
import ads.callbacks.LauncherAdShowCallback
import com.google.android.gms.ads.internal.client.zzq
import com.google.android.gms.ads.internal.client.zzw
import com.google.android.gms.internal.ads.b70
import com.google.android.gms.internal.ads.cr
import com.google.android.gms.internal.ads.dz
import com.google.android.gms.internal.ads.k70
import com.google.android.gms.internal.ads.rp
import com.google.android.gms.internal.ads.xk_2
import t4.b_2
import app.log2.VipUtils
import x5.k_2
import z4.j0_2
import z4.m3_2
import z4.n_2
import z4.o

/**
 * It implements both callback styles so that one object receives activity-level events and
 * app-wide foreground events.
 */
class LauncherAdManager(val application: Application) : LifecycleObserver, Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    companion object {
        /**
         * `adShown` is static and shared. `showAd` does nothing while it is true, and
         * `showAppOpenAd` resets it to false.
         */
        @JvmStatic
        var adShown = false
    }

    /**
     * While this is non-null, `fetchOpenAd` returns early. `showAd` consumes it and sets it back
     * to null.
     */
    var appOpenAdLoader: u4.a? = null
    var interstitialAd: b_2? = null

    var currentActivity: Activity? = null
    /**
     * Zero means no time recorded, which skips the four-hour check in `showAd`.
     */
    var lastShownTime: Long = 0L


    init {
        // Registering here means that constructing the manager is enough to start receiving
        // events. `ProcessLifecycleOwner` delivers `onStart` when the app enters the foreground.
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    fun fetchOpenAd(listener: LaunchAdLoadListener?) {

        if (!VipUtils.isVipExpired()) return
        // A loader already held blocks a second concurrent load.
        if (appOpenAdLoader != null) {
            return
        }
        if (listener == null){
            b_2.d(application,
                "ca-app-pub-0000000000000000/0000000002",
                t4.a(t4.a.a_2()),
                LauncherAdLoadCallback(this)
            )
        }else{
            // app open ad request, run on the background executor when that flag is enabled
            val callback = LauncherAdFetchCallback(this, listener)
            val request = s4.e(s4.e.a())
            // The messages passed here state the preconditions: a non-null context and a call from
            // the main UI thread.
            k_2.i(application, "Context cannot be null.")
            k_2.d("#008 Must be called on the main UI thread.")
            rp.b(application)
            if (cr.d.d() as Boolean) {
                val flag = rp.K7
                if (o.d.c.a(flag) as Boolean) {
                    b70.b.execute(u4.b_2(application, request, callback))
                    // Returning here stops the inline request below from also being sent.
                    return
                }
            }
            val adRequest = request.a
            val adapterCreator = dz()
            try {
                val adSize = zzq.Z()
                val managerFactory = n_2.f.b
                val adManager = z4.f_2(
                    managerFactory,
                    application,
                    adSize,
                    "ca-app-pub-0000000000000000/0000000003",
                    adapterCreator
                ).d(application, false) as j0_2?
                val orientation = zzw(1)
                // When `d` returns null, no request is sent and the callback is never handed over,
                // so the listener hears nothing from this call.
                if (adManager != null) {
                    adManager.p1(orientation)
                    adManager.y2(xk_2(callback, "ca-app-pub-0000000000000000/0000000003"))
                    adManager.L1(m3_2.a(application, adRequest))
                }
            } catch (e: RemoteException) {
                // The exception is only logged; neither listener method is called for it.
                k70.f("#007 Could not call remote method.", e)
            }
        }
    }

    interface LaunchAdLoadListener {
        fun onAdFailed()
        fun onAdLoaded()
    }

    interface LaunchAdCloseListener {
        fun onShowFailed()
        fun onDismissed()
    }

    /**
     * `onDismissed` is reported at once, before any ad has loaded; the fetch uses the no-listener
     * path.
     */
    fun showAppOpenAd(callback: LaunchAdCloseListener?) {
        adShown = false
        fetchOpenAd(null)
        callback?.onDismissed()
    }

    fun showAd(callback: LaunchAdCloseListener?) {
        if (!VipUtils.isVipExpired()) return
        // For example, if `lastShownTime` was 5 h ago, the gap of 18,000,000 ms exceeds
        // 4*60*60*1000 = 14,400,000 ms, so the method returns without showing anything.
        if (lastShownTime > 0L && System.currentTimeMillis() - lastShownTime > 4 * 60 * 60 * 1000) {
            return
        }
        // The order of preference is interstitial, then app-open loader, then the `showAppOpenAd`
        // fallback.
        if (!adShown) {
            val interstitial = interstitialAd
            if (interstitial != null ) {
                interstitial.a(LauncherAdShowCallback(this,callback))
                val activity = currentActivity
                activity?.let {
                    if (interstitialAd!=null){
                        interstitialAd?.c(it)
                    }
                }
            }else{
                appOpenAdLoader?.let {
                    it.a(LauncherAdRetryCallback(this,callback))
                    val activity = currentActivity
                    if (activity!=null){
                        it.b(activity)
                    }
                    // The loader is cleared even when there is no activity to show it in, so the
                    // next `fetchOpenAd` can load a new one.
                    appOpenAdLoader = null
                }?:let {
                    showAppOpenAd(callback)
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    /**
     * This clears only when the activity destroyed is the current one.
     */
    override fun onActivityDestroyed(activity: Activity) {
        // Comparing by identity keeps a newer activity from being cleared when an older one is
        // destroyed.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityResumed(activity: Activity) {

        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }


    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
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
        // This runs on every return to the foreground, with no close listener.
        showAd(null)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
