/*
 * Tests RuleSubActivity in two ways. The first adds a subscription through the add action on the
 * bar and its URL dialog. The second drags rows and shows that onMove alone only reorders the
 * adapter, while the database order is written when onClearView ends the drag.
 */
package com.belmetro.read.page.rss.subscription

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.RuleSub
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RuleSubActivityTest {

    /**
     * Names in the order the DAO's all returns them, so the result shows the stored ordering.
     */
    private fun stored() = appDb.ruleSubDao.all.map { it.name }

    @Test
    fun theAddOnTheScreensBarStoresASubscription() {
        val screen = Robolectric.buildActivity(RuleSubActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The add action is found by its visible text, and single() fails unless exactly one view
        // carries that text.
        val add = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, screen.getString(R.string.add), View.FIND_VIEWS_WITH_TEXT) }
        add.single().performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_url)!!.setText("https://sub.example")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("https://sub.example"), appDb.ruleSubDao.all.map { it.url })
    }

    @Test
    fun aDragIsSavedOnceWhenItEnds() {
        appDb.ruleSubDao.insert(RuleSub(1, "a", "u1", 0, 1), RuleSub(2, "b", "u2", 1, 2), RuleSub(3, "c", "u3", 2, 3))
        val screen = Robolectric.buildActivity(RuleSubActivity::class.java).setup().get()
        val adapter = screen.adapter
        // the list is read off the main thread
        val deadline = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
        } while (adapter.itemCount < 3 && System.currentTimeMillis() < deadline && Thread.sleep(10) == Unit)
        assertEquals(3, adapter.itemCount)
        // Worked moves: a,b,c becomes b,a,c after (0,1), and b,c,a after (1,2).
        adapter.onMove(0, 1)
        adapter.onMove(1, 2)
        // Still a,b,c here, because the moves have not reached the database yet.
        assertEquals(listOf("a", "b", "c"), stored())
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        adapter.onClearView(list, list.findViewHolderForAdapterPosition(0)!!)
        assertEquals(listOf("b", "c", "a"), stored())
        // Gives the first stored row, b, a customOrder of 9 so that it sorts last, which makes the
        // stored order c,a,b. The second onClearView, with no move since the first, is expected to
        // leave that order alone rather than write b,c,a again.
        appDb.ruleSubDao.update(appDb.ruleSubDao.all[0].copy(customOrder = 9))
        adapter.onClearView(list, list.findViewHolderForAdapterPosition(0)!!)
        assertEquals(listOf("c", "a", "b"), stored())
    }
}
