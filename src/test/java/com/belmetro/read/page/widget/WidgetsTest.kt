/*
 * Drives three reading-screen widgets through their setters and bound child views under
 * Robolectric. It checks the text each widget shows and the values its callbacks report. The
 * stepper bar is built from attributes made in code, then clicked past both ends of its range.
 */
package com.belmetro.read.page.widget

import android.widget.TextView
import com.belmetro.read.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun detailSeekBarStepsByOneWithinItsMaxAndLabelsTheValue() {
        // Builds the XML attributes in code: a max of 2 and a title, so the bar runs 0..2.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.dsbMax, "2").addAttribute(R.attr.dsbTitle, "字号").build()
        val bar = DetailSeekBar(context, attrs)
        val changes = ArrayList<Int>()
        bar.onChanged = { changes.add(it) }
        assertEquals("字号", bar.binding.tvTitle.text.toString())
        // Reduce is reported as 0, and the third add as 2 again, so the bar clamps at both ends
        // yet still fires onChanged on every click: 0, 1, 2, 2.
        bar.binding.ivReduce.performClick()
        repeat(3) { bar.binding.ivAdd.performClick() }
        assertEquals(listOf(0, 1, 2, 2), changes)
        assertEquals("2", bar.binding.tvValue.text.toString())
        // The formatter replaces the plain number; progress 1 is shown as 1 * 10 = "10%".
        bar.valueFormat = { "${it * 10}%" }
        bar.setProgress(1)
        assertEquals("10%", bar.binding.tvValue.text.toString())
    }

    @Test
    fun batteryViewShowsTheLevelAfterTheChargeText() {
        val battery = BatteryView(context)
        battery.showLevel(85, null)
        assertEquals("85", battery.text.toString())
        // With a charge text, the level follows it after two spaces; with null, only the number is
        // shown.
        battery.showLevel(7, "充电")
        assertEquals("充电  7", battery.text.toString())
    }

    @Test
    fun labelsBarReusesItsLabelViews() {
        val bar = LabelsBar(context)
        bar.setLabels(listOf("玄幻", "完本"))
        // Kept so the check below can show that shrinking to one label keeps this former second
        // view and rebinds its text, rather than inflating a new one.
        val second = bar.getChildAt(1)
        bar.setLabels(arrayOf("新书"))
        assertEquals(1, bar.childCount)
        assertSame(second, bar.getChildAt(0))
        assertEquals("新书", (bar.getChildAt(0) as TextView).text.toString())
    }
}
