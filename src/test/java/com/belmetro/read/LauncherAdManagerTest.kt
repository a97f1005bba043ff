package com.belmetro.read

import org.robolectric.RuntimeEnvironment
import app.log2.VipUtils
import com.belmetro.read.sql.entities.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherAdManagerTest {

    private var dismissed = 0
    private val callback = object : LauncherAdManager.LaunchAdCloseListener {
        override fun onShowFailed() {}
        override fun onDismissed() {
            dismissed++
        }
    }

    @After
    fun clearUser() {
        VipUtils.currentUser = null
    }

    @Test
    fun withNoAdLoadedTheSplashIsDismissedAtOnce() {
        val app = (RuntimeEnvironment.getApplication() as NovelApp)
        app.launcherAdManager!!.showAd(callback)
        assertEquals(1, dismissed)
    }

    @Test
    fun aVipUserIsShownNoAdAndKeepsWaiting() {
        val now = System.currentTimeMillis()
        VipUtils.currentUser = User(userId = 1, vipStatus = 1, vipStartTime = now - 1000, vipEndTime = now + 60_000)
        (RuntimeEnvironment.getApplication() as NovelApp).launcherAdManager!!.showAd(callback)
        assertEquals(0, dismissed)
        VipUtils.currentUser = User(userId = 1, vipStatus = 1, vipStartTime = now - 2000, vipEndTime = now - 1000)
        (RuntimeEnvironment.getApplication() as NovelApp).launcherAdManager!!.showAd(callback)
        assertEquals(1, dismissed)
    }
}
