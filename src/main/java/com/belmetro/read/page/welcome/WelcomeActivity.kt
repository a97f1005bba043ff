package com.belmetro.read.page.welcome

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.gms.ads.MobileAds
import ads.callbacks.AdState
import com.belmetro.read.LauncherAdManager
import com.belmetro.read.NovelApp
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityWelcomeBinding
import com.belmetro.read.page.book.read.ReadBookActivity
import com.belmetro.read.page.main.MainActivity
import theme.ThemeColors
import app.ui.DialogUtils
import app.ui.PrefsUtils
import app.images.ImageLoader

open class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>(0) {

    override val binding by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ActivityWelcomeBinding.inflate(layoutInflater)
    }

    override fun checkLaunchFlags(savedInstanceState: Bundle?) {
        // Finishing here skips init(), so no timeout handler or ad callback is set up for this
        // instance.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            // started again on top of an already running task
            finish()
        } else {
            init()
        }
    }

    private var navigationPending = false

    /** The welcome image picked on the settings page for the current mode (day or night), if any. */
    override fun initView(savedInstanceState: Bundle?) {
        val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        PrefsUtils.getString(this, if (night) "welcomeImagePathDark" else "welcomeImagePath")?.let {
            ImageLoader.loadImage(this, it).centerCrop().into(binding.ivWelcome)
        }
    }

    /** Starts the ad service; once it reports finished, AdState's callback starts loading the splash ad. */
    private fun loadSplashAd() {
        MobileAds.initialize(this) {
            AdState.adEnabled = true
            AdState.adCallback?.onFinished()
        }
    }

    override fun setupWindow() {
        DialogUtils.applyWindowFlags(this)

        DialogUtils.setStatusBarColor(this, ThemeColors.primaryColor(this), true, statusBarStyle)

        loadSplashAd()
    }

    /**
     * Reached from the timeout message, ad dismissal and onResume. Setting navigationPending makes
     * a later onAdLoaded return without showing an ad. The splash then finishes.
     */
    @Synchronized
    private fun navigateToMain() {
        navigationPending = true

        val main = Intent(this, MainActivity::class.java)
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(main)

        // Optionally open the reader on top of the main screen
        if (PrefsUtils.getBoolean(this, "defaultToRead", false)) {
            val readIntent = Intent(this, ReadBookActivity::class.java)
            readIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(readIntent)
        }
        finish()
    }


    /**
     * If no ad path navigates first, SplashHandler opens the main screen after this delay.
     */
    private val splashDelayMillis = 3000L
    private val skipMessageWhat = 1

    private lateinit var splashHandler: SplashHandler

    /**
     * Only skipMessageWhat triggers navigation. Other message codes are ignored.
     */
    class SplashHandler(private val activity: WelcomeActivity, looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == activity.skipMessageWhat) {
                activity.navigateToMain()
            }
        }
    }

    private class LaunchAdCloseListener(private val activity: WelcomeActivity) :
        LauncherAdManager.LaunchAdCloseListener {

        override fun onDismissed() {
            activity.navigateToMain()
        }

        /**
         * Told once the ad is shown (the show callbacks' onAdShowedFullScreenContent); its
         * dismissal then navigates.
         */
        override fun onShowFailed() {
            // Cancel the pending timeout navigation
            activity.splashHandler.removeMessages(activity.skipMessageWhat)

        }
    }

    private class LaunchAdLoadListener(
        private val app: NovelApp,
        private val activity: WelcomeActivity
    ) : LauncherAdManager.LaunchAdLoadListener {

        override fun onAdLoaded() {
            // Navigation already ran, so skip the ad and clear the flag.
            if (activity.navigationPending) {
                activity.navigationPending = false
                return
            }

            val closeListener = LaunchAdCloseListener(activity)
            app.launcherAdManager?.showAd(closeListener)
        }

        /** A failed load leaves navigation to the timeout. */
        override fun onAdFailed() {
        }
    }


    private class AdInitListener(
        private val app: NovelApp,
        val activity: WelcomeActivity
    ) : AdState.AdCallback {

        /**
         * Loading starts only once ad initialization reports finished.
         */
        override fun onFinished() {
            val loadListener = LaunchAdLoadListener(app, activity)
            app.launcherAdManager?.fetchOpenAd(loadListener)
        }
    }


    private fun init() {
        val looper = Looper.myLooper()
        // myLooper() is null on a thread without a looper, and the !! then throws.
        splashHandler = SplashHandler(this, looper!!)
        // Starts the timeout before any ad work, so a stalled ad setup still leads to navigation.
        splashHandler.sendEmptyMessageDelayed(skipMessageWhat, splashDelayMillis)

        // Đăng ký callback khởi tạo Ads
        val novelApp = application as NovelApp
        // A single static slot: this replaces any earlier callback and keeps a reference to this
        // activity.
        AdState.adCallback = AdInitListener(novelApp, this)
    }

    /** The timeout and the ad service's callback are dropped with this screen. */
    override fun onDestroy() {
        super.onDestroy()
        if (::splashHandler.isInitialized) splashHandler.removeMessages(skipMessageWhat)
        if ((AdState.adCallback as? AdInitListener)?.activity === this) AdState.adCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Navigates again if a navigation happened and onAdLoaded has not cleared the flag, then
        // resets it.
        if (navigationPending) {
            navigateToMain()
            navigationPending = false
        }
    }

}
