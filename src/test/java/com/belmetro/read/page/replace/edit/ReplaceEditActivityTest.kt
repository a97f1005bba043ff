/*
 * Opens ReplaceEditActivity under Robolectric, taps its regex help and checks the dialog that
 * appears. The first line of the message must equal the bare heading string exactly, so no
 * markdown markup may be left in the shown text.
 */
package com.belmetro.read.page.replace.edit

import android.widget.TextView
import com.belmetro.read.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReplaceEditActivityTest {
    @Test
    fun theRegexHelpIsShownRenderedFromItsMarkdown() {
        val screen = Robolectric.buildActivity(ReplaceEditActivity::class.java).setup().get()
        screen.requireViewById<TextView>(R.id.tv_regex_help).performClick()
        // The text is read from the platform's android.R.id.message view of the most recently
        // shown dialog, so the help must be shown as a plain message dialog.
        val text = ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString()
        assertEquals("正则表达式", text.lines().first())
    }
}
