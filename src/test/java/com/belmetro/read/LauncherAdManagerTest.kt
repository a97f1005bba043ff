/*
 * Tests LauncherAdManager and InNovelAd through the running app. The ads are Ad instances or an
 * anonymous AppOpenAd, whose overrides append to the shared shown list and keep the full-screen
 * callback in closed so a test can dismiss an ad itself. VipUtils.currentUser and
 * InNovelAd.interstitialAd are static and outlive a test, so signOut clears both after each one.
 * The manager is the one the NovelApp application holds, so ads set on it are seen by the
 * activities the tests open.
 */
package com.belmetro.read

import android.app.Activity
import android.os.Looper
import app.log2.VipUtils
import com.belmetro.read.page.book.read.ReadBookActivity
import com.belmetro.read.page.main.MainActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.User
import ads.callbacks.LauncherAdFetchCallback
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BookServer

@RunWith(RobolectricTestRunner::class)
class LauncherAdManagerTest {
    /**
     * Names of shown ads, or activity strings for the open ad, in the order they were shown.
     */
    private val shown = mutableListOf<String>()
    /**
     * The last FullScreenContentCallback handed to an Ad, used to fire a dismissal by hand.
     */
    private var closed: FullScreenContentCallback? = null

    /** An ad as if the ad service had served one: it tells when it is shown. */
    inner class Ad(private val name: String) : t4.b_2() {
        /**
         * Stores whatever callback is passed in, replacing any earlier one.
         */
        override fun a(callback: FullScreenContentCallback) { closed = callback }
        /**
         * Appends this ad's name to shown, whatever activity is passed.
         */
        override fun c(activity: Activity) { shown += name }
    }

    @After
    fun signOut() {
        VipUtils.currentUser = null
        InNovelAd.interstitialAd = null
    }

    /**
     * BookServer is started before MainActivity is set up; idling then runs the work its start
     * posted, so any ad handling has happened before the asserts.
     */
    private fun openMain() {
        BookServer.start()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aStoredVipUserIsCurrentFromTheStartSoMainLoadsNoAd() {
        // A window from 0 to Long.MAX_VALUE holds at any current time. Calling onCreate again
        // makes the app start with this stored user.
        appDb.userDao.insert(User(userId = 5, vipStatus = 1, vipStartTime = 0, vipEndTime = Long.MAX_VALUE))
        RuntimeEnvironment.getApplication().onCreate() // the app starting with the VIP user stored
        val ad = Ad("kept")
        InNovelAd.interstitialAd = ad
        openMain()
        // assertSame shows MainActivity left the preset ad in place rather than replacing it.
        assertSame(ad, InNovelAd.interstitialAd)
    }

    @Test
    fun theReaderShowsTheInNovelAdAndOnceItIsClosedTheLaunchersAd() {
        openMain()
        InNovelAd.interstitialAd = Ad("in-novel")
        (RuntimeEnvironment.getApplication() as NovelApp).launcherAdManager!!.interstitialAd = Ad("launcher")
        // Opening the reader shows only the in-novel ad. The launcher's ad follows only after the
        // captured callback reports dismissal and the looper runs.
        Robolectric.buildActivity(ReadBookActivity::class.java).setup()
        assertEquals(listOf("in-novel"), shown)
        closed!!.onAdDismissedFullScreenContent()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("in-novel", "launcher"), shown)
    }

    @Test
    fun showAdWithNoAdDismissesAtOnceForNonVipAndDoesNothingForVip() {
        val manager = (RuntimeEnvironment.getApplication() as NovelApp).launcherAdManager!!
        val events = mutableListOf<String>()
        val listener = object : LauncherAdManager.LaunchAdCloseListener {
            override fun onShowFailed() { events += "showFailed" }
            override fun onDismissed() { events += "dismissed" }
        }

        // With a VIP current user, showAd calls neither listener method. With no user and no ad
        // ready, it calls onDismissed at once.
        VipUtils.currentUser = User(userId = 1, vipStatus = 1, vipStartTime = 0, vipEndTime = Long.MAX_VALUE)
        manager.showAd(listener)
        assertEquals(emptyList<String>(), events)

        VipUtils.currentUser = null
        manager.showAd(listener)
        assertEquals(listOf("dismissed"), events)
        // The interstitial load that showAd starts gets no ad from the ad service.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.interstitialAd)
    }

    @Test
    fun aFetchedOpenAdIsToldAsLoadedAndShownOnTheScreenThatOutlivesTheOneBefore() {
        val manager = (RuntimeEnvironment.getApplication() as NovelApp).launcherAdManager!!
        val events = mutableListOf<String>()
        val fetch = LauncherAdFetchCallback(manager, object : LauncherAdManager.LaunchAdLoadListener {
            override fun onAdFailed() { events += "failed" }
            override fun onAdLoaded() { events += "loaded" }
        })
        // A no-fill error and then a loaded ad reach the listener as failed then loaded, in call
        // order.
        fetch.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "", ""))
        fetch.onAdLoaded(object : AppOpenAd() {
            override fun a(callback: FullScreenContentCallback) {}
            // Records the activity the open ad is shown on.
            override fun b(activity: Activity) { shown += activity.toString() }
        })
        assertEquals(listOf("failed", "loaded"), events)

        // The splash screen is built before main and then destroyed, so main is the activity still
        // alive. With adShown cleared, showAd puts the fetched ad on main.
        val splash = Robolectric.buildActivity(Activity::class.java).setup()
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        splash.pause().stop().destroy()
        LauncherAdManager.adShown = false
        manager.showAd(null)
        assertEquals(listOf(main.toString()), shown)
    }
}
