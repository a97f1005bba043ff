/*
 * Shows ImportReplaceRuleDialog with two replace rules, one of whose ids is already stored. It
 * drives selection both through select-all and by writing the view model's selectedStates
 * directly. Confirming with only the new rule chosen should store it beside the untouched old rule
 * and dismiss the dialog.
 */
package com.belmetro.read.page.association

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.ReplaceRule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImportReplaceRuleDialogTest {

    /**
     * Idles the main looper at least once and keeps idling every 10 ms until the condition holds
     * or ten seconds pass. It returns quietly on timeout, so the asserts that follow report the
     * failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < deadline && !condition())
    }

    @Test
    fun theRulesOfATextAreListedAndTheCheckedOnesStored() {
        appDb.replaceRuleDao.insert(ReplaceRule(id = 2, name = "old"))
        val json = """[{"id": 1, "name": "广告", "pattern": "广告.*"}, {"id": 2, "name": "空行", "pattern": "\\n+"}]"""
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ImportReplaceRuleDialog(json).apply { show(activity.supportFragmentManager, "rules") }
        idleUntil { dialog.viewModel.selectedStates.size == 2 }
        // a new rule is checked at first, one already stored is not
        assertEquals(listOf(true, false), dialog.viewModel.selectedStates)
        // Per the asserts, the first tap checks every row because not all were checked, and the
        // second tap clears them all.
        dialog.binding.tvSelectAll.performClick()
        assertEquals(listOf(true, true), dialog.viewModel.selectedStates)
        dialog.binding.tvSelectAll.performClick()
        assertEquals(listOf(false, false), dialog.viewModel.selectedStates)
        dialog.viewModel.selectedStates[0] = true
        dialog.binding.tvOk.performClick()
        // Waits for both the stored rule and the dismissed dialog, since the two may not happen at
        // the same looper pass.
        idleUntil { appDb.replaceRuleDao.findById(1) != null && dialog.dialog == null }
        assertEquals(listOf("广告" to 1L, "old" to 2L), appDb.replaceRuleDao.all.map { it.name to it.id }.sortedBy { it.second })
        assertEquals(null, dialog.dialog)
    }
}
