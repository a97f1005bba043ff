/*
 * Checks that TipConfigDialog writes header choices straight into ReadBookConfig: a pick from the
 * header-left list and the header-line checkbox. Each test builds its own themed host, shows the
 * dialog and idles the main looper before touching the binding, because the view exists only after
 * the fragment transaction runs.
 */
package com.belmetro.read.page.book.read.config

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.belmetro.read.R
import com.belmetro.read.manage.config.ReadBookConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TipConfigDialogTest {

    @Test
    fun headerTipPickedIsSavedInTheStyle() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val dialog = TipConfigDialog().apply { show(screen.supportFragmentManager, "tip") }
        shadowOf(Looper.getMainLooper()).idle()
        // The row starts with the label of its initial choice, so a later label change proves the
        // pick reached the view.
        assertEquals("无", dialog.binding.tvHeaderLeft.text)
        dialog.binding.llHeaderLeft.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // Position 2 in the list is saved unchanged and relabels the row, with no looper idle
        // needed after the click.
        assertEquals(2, ReadBookConfig.tipHeaderLeft)
        assertEquals("章节标题", dialog.binding.tvHeaderLeft.text)
    }

    @Test
    fun headerLineCheckedIsSavedInTheStyle() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val dialog = TipConfigDialog().apply { show(screen.supportFragmentManager, "tip") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, dialog.binding.cbShowHeaderLine.isChecked)
        dialog.binding.cbShowHeaderLine.toggle()
        // toggle fires the checkbox listener at once, so the style value is already true without
        // idling.
        assertEquals(true, ReadBookConfig.showHeaderLine)
    }
}
