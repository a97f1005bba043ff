/*
 * Starts the about screen through its full lifecycle with Robolectric. It checks the version and
 * title text in its binding, then taps the title bar's left view and expects the activity to
 * finish.
 */
package com.belmetro.read.page.about

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun showsTheAppVersionAndGoesBack() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("版本 1.0", activity.binding.tvVersion.text.toString())
        assertEquals(activity.getString(com.belmetro.read.R.string.about), activity.binding.titleBar.titleView.text.toString())
        activity.binding.titleBar.leftView.performClick()
        assertTrue(activity.isFinishing)
    }
}
