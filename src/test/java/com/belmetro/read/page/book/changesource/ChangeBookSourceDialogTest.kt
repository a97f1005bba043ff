/*
 * Checks that picking a search result in ChangeBookSourceDialog moves a stored book to the new
 * source. A local HTTP source returns the title twice, and the dialog is opened by tapping
 * tv_origin on BookInfoActivityCopy. After a tap on its single row, the test expects a book under
 * the new URL that keeps the old reading position, with the old book and its chapters gone.
 */
package com.belmetro.read.page.book.changesource

import testutil.serve
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.belmetro.read.R
import com.belmetro.read.page.book.info.BookInfoActivityCopy
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import com.belmetro.read.sql.entities.BookSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChangeBookSourceDialogTest {

    // A source whose search finds the book (and another book of the same name by someone else)
    private fun startSource(): String {
        val pages = mapOf(
            "/search" to """{"list": [{"name": "星河剑主", "author": "青石", "url": "/b1"},
                {"name": "星河剑主", "author": "别人", "url": "/b2"}]}"""
        )
        // Any path not in the map is answered with an empty JSON object.
        return serve { pages[it.requestURI.path] ?: "{}" }
    }

    /**
     * Checks the condition before each idle, so it may not idle at all, and gives up silently
     * after ten seconds.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theSourcePickedBecomesTheBooksOrigin() {
        val sourceUrl = startSource()
        appDb.bookSourceDao.insert(
            BookSource(
                bookSourceUrl = sourceUrl, bookSourceName = "新源", searchUrl = "search?key={{key}}",
                ruleSearch = """{"bookList": "$.list[*]", "name": "$.name", "author": "$.author", "bookUrl": "$.url"}"""
            )
        )
        // The new book's durChapterIndex is expected to be this 2, carried over from the old
        // record.
        appDb.bookDao.insert(Book(bookUrl = "old-1", origin = "old-source", originName = "旧源", name = "星河剑主", author = "青石", durChapterIndex = 2))
        appDb.bookChapterDao.insert(BookChapter(url = "c1", title = "第一章", bookUrl = "old-1"))
        val context = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(
            BookInfoActivityCopy::class.java, Intent(context, BookInfoActivityCopy::class.java).putExtra("bookUrl", "old-1")
        ).setup().get()
        screen.requireViewById<TextView>(R.id.tv_origin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless the tap added exactly one ChangeBookSourceDialog.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ChangeBookSourceDialog>().single()
        val list = dialog.binding.recyclerView
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter?.itemCount)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // The new book is keyed by sourceUrl followed by b1, taken from the result URL /b1.
        idleUntil { appDb.bookDao.getBook("${sourceUrl}b1") != null }
        val book = appDb.bookDao.getBook("${sourceUrl}b1")!!
        assertEquals(listOf(sourceUrl, "新源", 2), listOf(book.origin, book.originName, book.durChapterIndex))
        assertEquals(null, appDb.bookDao.getBook("old-1"))
        // Besides removing the old book, switching is expected to leave no chapters stored under
        // the old URL.
        assertEquals(0, appDb.bookChapterDao.getChapterCount("old-1"))
    }
}
