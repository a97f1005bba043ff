package com.belmetro.read

import android.os.Looper
import app.log2.VipUtils
import com.belmetro.read.sql.entities.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherAdManagerTest {

    @After
    fun signOut() {
        VipUtils.currentUser = null
    }

    @Test
    fun showAdWithNoAdDismissesAtOnceForNonVipAndDoesNothingForVip() {
        val manager = (RuntimeEnvironment.getApplication() as NovelApp).launcherAdManager!!
        val events = mutableListOf<String>()
        val listener = object : LauncherAdManager.LaunchAdCloseListener {
            override fun onShowFailed() { events += "showFailed" }
            override fun onDismissed() { events += "dismissed" }
        }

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
}
