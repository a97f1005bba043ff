/*
 * Seeds the shared AppLogger list and shows AppLogDialog on a bare FragmentActivity, then reads
 * the rows back through the item binding. It taps the top row to open the entry dialog, whose
 * message holds the exception text. Last it uses the menu's clear item and expects both the logger
 * list and the adapter to be empty.
 */
package com.belmetro.read.page.about

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.log2.AppLogger
import com.belmetro.read.R
import com.belmetro.read.databinding.DialogRecyclerViewBinding
import com.belmetro.read.databinding.ItemAppLogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppLogDialogTest {

    @Test
    fun showsTheLogNewestFirstOpensAnEntryAndClears() {
        // AppLogger.logs is static and lives beyond a single test, so it is cleared first for the
        // row count and order to hold.
        AppLogger.logs.clear()
        AppLogger.addLog("first", null)
        AppLogger.addLog("second", IllegalStateException("boom"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AppLogDialog().also { it.show(host.supportFragmentManager, "log"); shadowOf(Looper.getMainLooper()).idle() }
        val binding = DialogRecyclerViewBinding.bind(dialog.requireView())
        // A RecyclerView creates no children until it is measured and laid out, so getChildAt
        // would return null without this step.
        val list = binding.recyclerView.apply { measure(1000, 1000); layout(0, 0, 1000, 1000) }
        assertEquals(listOf("second", "first"), (0..1).map { ItemAppLogBinding.bind(list.getChildAt(it)).tvMsg.text.toString() })

        list.getChildAt(0).performClick()
        val entry = ShadowDialog.getLatestDialog()
        assertTrue(entry.findViewById<android.widget.TextView>(R.id.tv_message)!!.text.contains("IllegalStateException: boom"))

        dialog.onMenuItemClick(binding.toolBar.menu.findItem(R.id.menu_clear))
        assertEquals(0, AppLogger.logs.size)
        assertEquals(0, list.adapter!!.itemCount)
    }
}
