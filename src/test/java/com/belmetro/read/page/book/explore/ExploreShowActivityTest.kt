/*
 * Drives the explore screen against a local HTTP stub. startSource serves two books for page 1 and
 * an empty list for any other page. The test stores a BookSource whose explore URL and search rule
 * point at that stub and opens the activity with the source URL as an extra. It then pumps the
 * main looper and lays out the list until paging stops, checks the rows, and checks that tapping
 * one starts BookInfoActivityCopy.
 */
package com.belmetro.read.page.book.explore

import testutil.serve
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import com.belmetro.read.R
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExploreShowActivityTest {

    // An explore page of two books, then an empty page
    private fun startSource(): String {
        return serve { exchange ->
            val page = exchange.requestURI.query?.substringAfter("page=")
            if (page == "1") """{"list": [{"name": "甲", "author": "A", "url": "/a"}, {"name": "乙", "author": "B", "url": "/b"}]}"""
            else """{"list": []}"""
        }
    }

    @Test
    fun theBooksOfAnExplorePageAreListedUntilAnEmptyPage() {
        val url = startSource()
        appDb.bookSourceDao.insert(
            BookSource(
                bookSourceUrl = url, bookSourceName = "测试源", exploreUrl = "hot?page={{page}}",
                ruleSearch = """{"bookList": "$.list[*]", "name": "$.name", "author": "$.author", "bookUrl": "$.url"}"""
            )
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), ExploreShowActivity::class.java).putExtra("sourceUrl", url)
        // setup() takes the activity through create, start and resume, so loading can begin before
        // the loop below.
        val screen = Robolectric.buildActivity(ExploreShowActivity::class.java, intent).setup().get()
        val list = screen.requireViewById<ListView>(R.id.list_view)
        val deadline = System.currentTimeMillis() + 10_000
        // Loops while a page is loading or more pages are expected, bounded by the 10 s deadline.
        // A source that never answers therefore ends the loop, and the assertFalse below then
        // fails.
        while (System.currentTimeMillis() < deadline && (screen.loadMoreView.isLoadingMore || screen.loadMoreView.hasMore)) {
            shadowOf(Looper.getMainLooper()).idle()
            // Re-measuring and laying out the list on each pass creates rows for items added since
            // the last pass.
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(10)
        }
        // The last adapter entry is left out, so with two books the count is 3 and indexes 0 and 1
        // are compared. Each item reads name, two spaces, author.
        assertEquals(listOf("甲  A", "乙  B"), (0 until list.adapter.count - 1).map { list.adapter.getItem(it) })
        assertFalse(screen.loadMoreView.hasMore)
        // a row opens the book's info
        list.performItemClick(list.getChildAt(0), 0, 0)
        // Only the started intent's target class is checked, not its extras.
        assertEquals(com.belmetro.read.page.book.info.BookInfoActivityCopy::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
