/*
 * Shows ImportRssSourceDialog with two RSS sources from a JSON text. The test unticks the first
 * row's check box, confirms, and expects only source B in the database.
 */
package com.belmetro.read.page.association

import testutil.await
import android.widget.CheckBox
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
class ImportRssSourceDialogTest {

    @Test
    fun listsTheTextsRssSourcesAndStoresTheChosenOne() {
        val json = """[{"sourceUrl":"https://a.example/rss","sourceName":"A"},{"sourceUrl":"https://b.example/rss","sourceName":"B"}]"""
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ImportRssSourceDialog(json, false)
        dialog.show(host.supportFragmentManager, "import")
        await { dialog.adapter.itemCount == 2 }
        val view = dialog.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // the user unticks A
        val box = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.check_box)!!
        // The box is marked pressed before it is unticked, as a real touch leaves it, and
        // selectStatus is asserted right after with no waiting.
        box.isPressed = true
        box.isChecked = false
        assertEquals(listOf(false, true), dialog.viewModel.selectStatus)

        view.findViewById<android.view.View>(R.id.tv_ok)!!.performClick()
        // Polls until a row appears rather than asserting right after the tap.
        await { appDb.rssSourceDao.all.isNotEmpty() }
        assertEquals(listOf("B"), appDb.rssSourceDao.all.map { it.sourceName })
    }
}
