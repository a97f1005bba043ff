/*
 * Serves a cache folder over WebDav and opens RemoteBookActivity. The test waits for the books/
 * listing, picks the text book, adds it to the shelf, and then reads it in ReadBookActivity. Its
 * await moves the looper clock 10 ms per round rather than only idling, and throws an
 * AssertionError after 500 rounds.
 */
package com.belmetro.read.page.book.import_.remote

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.page.book.read.ReadBookActivity
import com.belmetro.read.sql.appDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import webdav.WebDavServer

@RunWith(RobolectricTestRunner::class)
class RemoteBookActivityTest {
    private fun await(done: () -> Boolean) {
        repeat(500) {
            // the list shows after the screen's short pause, so the clock moves on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theFolderIsListedAndTheChosenBookAddedToTheShelf() {
        // the WebDav folder books/ holds a sub-folder and one book
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "dav/books/sub").apply { mkdirs() }.parentFile!!
        File(folder, "书.txt").writeText("第1章 开始\n正文一段。\n")
        // The server is rooted at dav/, one level above books/. The listing asserted next is that
        // of books/.
        val dav = WebDavServer.start(folder.parentFile!!)
        val screen = Robolectric.buildActivity(RemoteBookActivity::class.java).setup().get()
        await { screen.adapter.itemCount == 2 }
        assertEquals(listOf("sub", "书.txt"), screen.adapter.getItems().map { it.filename })

        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<View>(R.id.btn_add)!!.performClick()
        // the imported book is saved first as a local one, then with its remote origin
        await { appDb.bookDao.all.singleOrNull()?.origin?.startsWith("webDav::") == true }
        val book = appDb.bookDao.all.single()
        // The origin is webDav:: followed by the server's base URL, books/ and the file name
        // percent-encoded. The name is the file name without .txt.
        assertEquals("书" to "webDav::${dav}books/%E4%B9%A6.txt", book.name to book.origin)
        // The picked row is expected to flag the book as on the shelf once the add has finished.
        await { screen.adapter.getItem(1)?.isOnBookShelf == true }
        // it reads as the local file it is
        val reader = Robolectric.buildActivity(ReadBookActivity::class.java,
            Intent(screen, ReadBookActivity::class.java).putExtra("bookUrl", book.bookUrl)).setup().get()
        // The reader is opened by the stored bookUrl. The wait ends when the chapter body text
        // shows.
        await { "正文" in reader.requireViewById<TextView>(R.id.tv_content).text }
    }
}
