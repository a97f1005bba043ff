/*
 * Checks ReadSettingActivity's switches and the app settings hosted below them. The first test
 * reads three switches against stored preferences, flips them, and expects each preference written
 * and one value posted on the selectText LiveEventBus channel. The second finds MyFragment in
 * fl_my_settings and clicks preferences by index in its MyPreferenceFragment. It expects the
 * welcome and cover config screens to take pre_fragment, the book source manager to start, and the
 * log dialog to show.
 */
package com.belmetro.read.page.book.read

import app.ui.PrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import android.os.Looper
import com.belmetro.read.R
import com.belmetro.read.page.config.CoverConfigFragment
import com.belmetro.read.page.config.WelcomeConfigFragment
import com.belmetro.read.page.main.my.MyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReadSettingActivityTest {

    @Test
    fun switchesShowAndStoreTheirPreferences() {
        val app = RuntimeEnvironment.getApplication()
        // Only autoChangeSource is stored, as false, while the other two keys stay unstored. That
        // gives the expected true, false, true.
        PrefsUtils.putBoolean(app, "autoChangeSource", false)
        val posted = ArrayList<Any?>()
        LiveEventBus.get<Any>("selectText").observeForever { posted.add(it) }
        val binding = Robolectric.buildActivity(ReadSettingActivity::class.java).setup().get().binding
        // a key never stored reads as on
        assertEquals(listOf(true, false, true),
            listOf(binding.volumeKeyPageSwitch.isChecked, binding.autoChangeSourceSwitch.isChecked, binding.selectTextSwitch.isChecked))

        binding.volumeKeyPageSwitch.isChecked = false
        binding.autoChangeSourceSwitch.isChecked = true
        binding.selectTextSwitch.isChecked = false
        // Each switch change is expected to write its key at once. Because getBoolean defaults to
        // true here, a missing write of false would show up as true and fail.
        assertEquals(listOf(false, true, false), listOf("volumeKeyPage", "autoChangeSource", "selectText").map { PrefsUtils.getBoolean(app, it, true) })
        // The selectText channel is expected to carry exactly one post, the switch's new value
        // false.
        assertEquals(listOf<Any?>(false), posted)
    }

    @Test
    fun theAppSettingsBelowOpenTheWelcomeImagesDefaultCoversSourcesAndTheLog() {
        val activity = Robolectric.buildActivity(ReadSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val my = activity.supportFragmentManager.findFragmentById(R.id.fl_my_settings) as MyFragment
        // shown() reads whatever fragment is in pre_fragment now. Preferences are clicked by
        // position, so reordering the preference screen changes what each click hits: 1 is
        // welcome, 2 covers, 3 book sources, 9 the log.
        fun shown() = my.childFragmentManager.findFragmentById(R.id.pre_fragment)
        (shown() as MyFragment.MyPreferenceFragment).preferenceScreen.getPreference(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is WelcomeConfigFragment)
        // Popping returns pre_fragment to the preference list, which the cast on the next line
        // relies on.
        my.childFragmentManager.popBackStackImmediate()
        (shown() as MyFragment.MyPreferenceFragment).preferenceScreen.getPreference(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is CoverConfigFragment)
        my.childFragmentManager.popBackStackImmediate()
        // Kept as prefs because the later clicks are expected not to replace it: one starts an
        // activity, the other adds a dialog in its own child manager.
        val prefs = shown() as MyFragment.MyPreferenceFragment
        // the book sources' manager
        prefs.preferenceScreen.getPreference(3).performClick()
        // Only the started intent's target class is checked.
        assertEquals(com.belmetro.read.page.book.source.manage.BookSourceActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        prefs.preferenceScreen.getPreference(9).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The log dialog is looked up by the tag appLogDialog in the preference fragment's child
        // manager, not the activity's.
        assertTrue(prefs.childFragmentManager.findFragmentByTag("appLogDialog") is com.belmetro.read.page.about.AppLogDialog)
    }
}
