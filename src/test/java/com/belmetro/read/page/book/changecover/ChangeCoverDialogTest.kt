/*
 * Runs ChangeCoverDialog against a local HTTP source started with serve, over a BookInfoActivity
 * showing a stored book. The source's search returns the title twice, and the dialog is expected
 * to list one cover, from the entry by the same author. Tapping it should set customCoverUrl in
 * the screen's view model at once, and in the database once the save completes.
 */
package com.belmetro.read.page.book.changecover

import testutil.serve
import android.content.Intent
import android.os.Looper
import com.belmetro.read.page.book.info.BookInfoActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChangeCoverDialogTest {

    // A source whose search finds the book twice (once by another author) and whose book pages
    // hold the covers
    private fun startSource(): String {
        val pages = mapOf(
            "/search" to """{"list": [{"name": "星河剑主", "author": "青石", "url": "/b1"},
                {"name": "星河剑主", "author": "别人", "url": "/b2"}]}""",
            "/b1" to """{"cover": "http://covers/1.jpg"}""",
            "/b2" to """{"cover": "http://covers/2.jpg"}"""
        )
        // Any path not in the map is answered with an empty JSON object.
        return serve { pages[it.requestURI.path] ?: "{}" }
    }

    @Test
    fun coversOfTheBookAreListedAndThePickedOneIsSaved() {
        val sourceUrl = startSource()
        appDb.bookSourceDao.insert(
            BookSource(
                bookSourceUrl = sourceUrl, bookSourceName = "测试源", searchUrl = "search?key={{key}}",
                ruleSearch = """{"bookList": "$.list[*]", "name": "$.name", "author": "$.author", "bookUrl": "$.url"}""",
                ruleBookInfo = """{"coverUrl": "$.cover"}"""
            )
        )
        appDb.bookDao.insert(Book(bookUrl = "local-1", name = "星河剑主", author = "青石"))
        val context = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(
            BookInfoActivity::class.java, Intent(context, BookInfoActivity::class.java).putExtra("bookUrl", "local-1")
        ).setup().get()
        val dialog = ChangeCoverDialog("星河剑主", "青石").apply { show(screen.supportFragmentManager, "cover") }
        shadowOf(Looper.getMainLooper()).idle()
        val list = { dialog.binding.recyclerView }
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 10 ms for up to ten seconds until exactly one cover is
        // listed, so the other author's entry must not make it two.
        while (System.currentTimeMillis() < deadline && list().adapter?.itemCount != 1) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, list().adapter?.itemCount)
        list().measure(1080, 1920)
        list().layout(0, 0, 1080, 1920)
        list().getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The view model value is checked after one idle, while the database write is polled for
        // separately below.
        assertEquals("http://covers/1.jpg", screen.viewModel.bookData.value?.customCoverUrl)
        val deadline2 = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline2 && appDb.bookDao.getBook("local-1")?.customCoverUrl == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("http://covers/1.jpg", appDb.bookDao.getBook("local-1")?.customCoverUrl)
    }
}
