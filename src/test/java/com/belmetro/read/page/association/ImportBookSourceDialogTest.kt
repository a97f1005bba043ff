/*
 * Shows ImportBookSourceDialog with a JSON text that holds two book sources and drives its
 * selection. Both sources start chosen, the select-all toggle clears them, and tapping the second
 * row chooses it alone. Confirming should store only source B in the database.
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
class ImportBookSourceDialogTest {

    @Test
    fun listsTheTextsSourcesAndImportsTheChosenOne() {
        val json = """[{"bookSourceUrl":"https://a.example","bookSourceName":"A"},{"bookSourceUrl":"https://b.example","bookSourceName":"B"}]"""
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ImportBookSourceDialog(json)
        dialog.show(host.supportFragmentManager, "import")
        // Polls until the adapter holds both sources, so no view is touched before the text is
        // parsed.
        await { dialog.adapter.itemCount == 2 }
        val view = dialog.requireView()
        assertEquals(listOf(true, true), dialog.viewModel.selectStatus)

        view.findViewById<android.view.View>(R.id.tv_select_all)!!.performClick()
        assertEquals(listOf(false, false), dialog.viewModel.selectStatus)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Measuring and laying out the RecyclerView creates its view holders;
        // findViewHolderForAdapterPosition returns null before that.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(false, true), dialog.viewModel.selectStatus)

        view.findViewById<android.view.View>(R.id.tv_ok)!!.performClick()
        await { appDb.bookSourceDao.all.isNotEmpty() }
        assertEquals(listOf("B"), appDb.bookSourceDao.all.map { it.bookSourceName })
    }
}
