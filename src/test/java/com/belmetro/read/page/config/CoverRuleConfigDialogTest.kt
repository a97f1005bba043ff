/*
 * Shows CoverRuleConfigDialog in a plain activity and presses its OK button twice. With only a
 * search URL filled in, the save is refused with a toast and no rule is stored. With a cover rule
 * added, the rule is stored and read back through BookCover.getCoverRule.
 */
package com.belmetro.read.page.config

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.belmetro.read.R
import com.belmetro.read.model.BookCover
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CoverRuleConfigDialogTest {

    @Test
    fun aBlankRuleIsRefusedAndAFullOneSaved() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = CoverRuleConfigDialog()
        dialog.show(host.supportFragmentManager, "coverRule")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.edit_search_url)!!.setText("https://covers.example/s?q={{key}}")
        view.findViewById<android.view.View>(R.id.tv_ok)!!.performClick()
        // The rule needs both fields; a search URL alone is refused.
        assertEquals("搜索url和cover规则不能为空", ShadowToast.getTextOfLatestToast())
        assertNull(BookCover.getCoverRule())

        // The search URL typed earlier stays in its field, so the second OK sends both values.
        view.findViewById<EditText>(R.id.edit_cover_rule)!!.setText("$.cover")
        view.findViewById<android.view.View>(R.id.tv_ok)!!.performClick()
        assertEquals("$.cover", BookCover.getCoverRule()!!.coverRule)
    }
}
