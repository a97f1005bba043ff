/*
 * Drives three reader settings screens inside a themed AppCompatActivity under Robolectric: the
 * tap-zone action dialog, the brightness dialog and the more popup. Each check opens the screen
 * and drains the main looper with idle so pending fragment transactions and posted work run. It
 * then clicks views through their bindings and reads back preferences, window attributes or
 * listener calls.
 */
package com.belmetro.read.page.book.read.config

import android.os.Looper
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.PrefsUtils
import com.belmetro.read.R
import com.belmetro.read.page.book.read.ReadMorePop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The reader's tap zones, brightness and "more" popup. */
@RunWith(RobolectricTestRunner::class)
class ReaderConfigDialogsTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own host activity.
     * The theme is set on the activity before setup so that inflation during setup uses it.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * Runs every task queued on the main looper; without it the dialog's view and binding are not
     * ready to read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tapZoneActionPickedIsSavedForThatZone() {
        val dialog = ClickActionConfigDialog().apply { show(screen.supportFragmentManager, "clickAction"); idle() }
        assertEquals("上一页", dialog.binding.tvTopLeft.text)
        dialog.binding.tvTopLeft.performClick()
        // the actions: none, menu, next page, previous page, next chapter, previous chapter
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        idle()
        // List position 4 is stored as 3 under the top-left key, so the saved code is not the list
        // index. The -9 default would come back if nothing had been written.
        assertEquals(3, PrefsUtils.getInt(screen, "clickActionTL", -9))
        assertEquals("下一章", dialog.binding.tvTopLeft.text)
        // Only the zone that was tapped is written: the top-right key still falls back to -9.
        assertEquals(-9, PrefsUtils.getInt(screen, "clickActionTR", -9))
    }

    @Test
    fun autoBrightnessOffAppliesTheBarToTheWindow() {
        PrefsUtils.putInt(screen, "brightness", 51)
        val dialog = ReadAdjustDialog().apply { show(screen.supportFragmentManager, "readAdjust"); idle() }
        // Auto brightness is on at first, so the window keeps -1, the value that leaves brightness
        // to the system, and the bar is disabled.
        assertEquals(-1f, screen.window.attributes.screenBrightness)
        assertFalse(dialog.binding.seekBrightness.isEnabled)
        dialog.binding.cbBrightnessAuto.performClick()
        assertEquals(false, PrefsUtils.getBoolean(screen, "brightnessAuto", true))
        assertEquals(false, dialog.binding.cbBrightnessAuto.checked)
        // Turning auto off applies the stored 51 to the window, which fits 51 / 255 = 0.2.
        assertEquals(0.2f, screen.window.attributes.screenBrightness)
        assertEquals(true, dialog.binding.seekBrightness.isEnabled)
    }

    @Test
    fun morePopupTellsItsListenerAndCloses() {
        val calls = ArrayList<String>()
        val listener = object : ReadMorePop.Listener {
            override fun onRefresh() { calls.add("refresh") }
            override fun onCollapse() { calls.add("collapse") }
        }
        // A new popup is built for each click because a click closes the popup it came from.
        // Anchoring to the decor view makes it show before the click.
        fun pop() = ReadMorePop(screen, listener).apply { showAsDropDown(screen.window.decorView); idle() }
        val refresh = pop()
        refresh.binding.tvRefresh.performClick()
        val collapse = pop()
        collapse.binding.tvCollapse.performClick()
        assertEquals(listOf("refresh", "collapse"), calls)
        // Both popups are closed after their clicks, and the listener got its calls in click
        // order.
        assertEquals(listOf(false, false), listOf<PopupWindow>(refresh, collapse).map { it.isShowing })
    }
}
