/*
 * Shows ImportTxtTocRuleDialog with two TXT table-of-contents rules and clears both with
 * select-all. It then taps the second row to choose it, confirms, and expects only that rule's
 * pattern in the database.
 */
package com.belmetro.read.page.association

import testutil.await
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.sql.appDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImportTxtTocRuleDialogTest {

    @Test
    fun tappingARowChoosesItAndOnlyTheChosenRuleIsStored() {
        // In this raw string, \\d is a JSON escape that parses to a backslash followed by d, which
        // matches the escaped Kotlin string ^\\d+ in the final assertion.
        val json = """[{"id":1,"name":"Chapter N","rule":"^第.+章"},{"id":2,"name":"Numbers","rule":"^\\d+"}]"""
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ImportTxtTocRuleDialog(json)
        dialog.show(host.supportFragmentManager, "import")
        await { dialog.adapter.value.itemCount == 2 }
        val view = dialog.requireView()
        view.findViewById<android.view.View>(R.id.tv_select_all)!!.performClick()
        assertEquals(listOf(false, false), dialog.viewModel.selectStatus)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        view.findViewById<android.view.View>(R.id.tv_ok)!!.performClick()
        await { appDb.txtTocRuleDao.all.isNotEmpty() }
        assertEquals(listOf("^\\d+"), appDb.txtTocRuleDao.all.map { it.rule })
    }
}
