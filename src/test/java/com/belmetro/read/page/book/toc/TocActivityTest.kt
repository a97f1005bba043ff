/*
 * Seeds the database with one book and three chapters, opens TocActivity for that book and checks
 * what it hands back. Chapter rows load asynchronously, so the test polls the adapter count while
 * idling the main looper, then lays out the list by hand so there are view holders to click.
 * Tapping a chapter finishes the activity with RESULT_OK and the chapter index. For the chapter
 * currently being read, openChapter returns the book's saved position instead of 0.
 */
package com.belmetro.read.page.book.toc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TocActivityTest {

    @Test
    fun theChapterTappedIsTheResult() {
        // The book is being read at chapter 1, position 40; the second half of the test relies on
        // both values.
        appDb.bookDao.insert(Book(bookUrl = "b1", name = "星河剑主", durChapterIndex = 1, durChapterPos = 40))
        appDb.bookChapterDao.insert(*Array(3) { BookChapter(url = "c$it", title = "第${it + 1}章", bookUrl = "b1", index = it) })
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            TocActivity::class.java, Intent(context, TocActivity::class.java).putExtra("bookUrl", "b1")
        ).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        // Gives the background load up to ten seconds; the loop exits early once all three rows
        // are present.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && list.adapter?.itemCount != 3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // findViewHolderForAdapterPosition finds only bound rows, so the list is measured and laid
        // out at 1080 by 1920 to bind them.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Chapter 2 is not the one being read, so its position comes back as 0.
        assertEquals(2 to 0, result.resultIntent.getIntExtra("index", -1) to result.resultIntent.getIntExtra("chapterPos", -1))
        assertEquals(true, activity.isFinishing)
        // the chapter being read opens at its kept position
        val again = Robolectric.buildActivity(
            TocActivity::class.java, Intent(context, TocActivity::class.java).putExtra("bookUrl", "b1")
        ).setup().get()
        // A second activity is used because the first one has finished. Index 1 matches
        // durChapterIndex, so the kept 40 is returned.
        again.openChapter(1)
        assertEquals(40, shadowOf(again).resultIntent.getIntExtra("chapterPos", -1))
    }
}
