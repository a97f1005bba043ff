/*
 * Picks a cache folder through the screen's folder chooser by answering its for-result request
 * with a file URI. It then checks the listing and imports one file onto the shelf. await drains
 * the main looper up to 500 times, 10 ms apart, returns as soon as the condition holds, and throws
 * after about 5 s.
 */
package com.belmetro.read.page.book.import_.local

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.sql.appDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImportBookActivityTest {

    private fun await(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aPickedFolderListsItsBookFilesAndTheChosenOneJoinsTheShelf() {
        val activity = Robolectric.buildActivity(ImportBookActivity::class.java).setup().get()
        // The folder gets a sub-folder, a txt, a jpg and a dot-prefixed txt. Only the sub-folder
        // and story.txt are expected in the listing.
        val folder = File(activity.cacheDir, "books").apply { mkdirs() }
        File(folder, "sub").mkdirs()
        File(folder, "story.txt").writeText("第1章\n正文")
        File(folder, "cover.jpg").writeText("x")
        File(folder, ".hidden.txt").writeText("x")

        activity.findViewById<android.view.View>(R.id.tv_select_folder)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(folder)))
        await { activity.adapter.itemCount == 2 }
        assertEquals(listOf("sub", "story.txt"), activity.adapter.getItems().map { it.name })

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // measure(0, 0) followed by a 1000 by 1000 layout binds the rows, so the view holder at
        // position 1 exists to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<android.view.View>(R.id.tv_add_to_shelf)!!.performClick()
        await { appDb.bookDao.all.isNotEmpty() }
        // The shelf name is the file name without its .txt extension.
        assertEquals(listOf("story"), appDb.bookDao.all.map { it.name })
    }
}
