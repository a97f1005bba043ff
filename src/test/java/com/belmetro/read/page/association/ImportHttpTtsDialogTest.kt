/*
 * Checks that ImportHttpTtsDialog leaves an engine whose id is already stored unchosen and a new
 * engine chosen. It also checks that choosing the stored engine and confirming replaces its row.
 * Engine 7 is first inserted as old, then the JSON brings ids 7 and 8, and after confirming the
 * database holds both imported names.
 */
package com.belmetro.read.page.association

import testutil.await
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.HttpTTS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImportHttpTtsDialogTest {

    @Test
    fun aStoredEngineStartsUnchosenAndTheChosenOneReplacesIt() {
        appDb.httpTTSDao.insert(HttpTTS(7, "old", "https://old.example/tts"))
        val json = """[{"id":7,"name":"Voice 7","url":"https://tts.example/7"},{"id":8,"name":"Voice 8","url":"https://tts.example/8"}]"""
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ImportHttpTtsDialog(json)
        dialog.show(host.supportFragmentManager, "import")
        await { dialog.adapter.value.itemCount == 2 }
        assertEquals(listOf(false, true), dialog.viewModel.selectedStates)
        val view = dialog.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val box = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.check_box)!!
        // The box is marked pressed before its check changes, as a touch would leave it.
        box.isPressed = true
        box.isChecked = true

        view.findViewById<android.view.View>(R.id.tv_ok)!!.performClick()
        // A count of 2 rather than 3 shows that id 7 was overwritten, not added beside the old
        // row.
        await { appDb.httpTTSDao.count == 2 }
        assertEquals(listOf("Voice 7", "Voice 8"), appDb.httpTTSDao.all.map { it.name })
    }
}
