/*
 * Binds two bookmarks through BookmarkAdapter into a RecyclerView laid out by hand, then taps the
 * second row. It expects the click callback to get position 1 with that bookmark, and leaves the
 * long-click callback empty.
 */
package com.belmetro.read.page.book.bookmark

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.sql.entities.Bookmark
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookmarkAdapterTest {

    @Test
    fun tappedBookmarkGoesToTheCallbackWithItsPosition() {
        val context = RuntimeEnvironment.getApplication()
        val clicked = ArrayList<Pair<Int, Bookmark>>()
        val adapter = BookmarkAdapter(context, object : BookmarkAdapter.Callback {
            override fun onBookmarkClick(position: Int, bookmark: Bookmark) { clicked.add(position to bookmark) }
            override fun onBookmarkLongClick(position: Int, bookmark: Bookmark) {}
        })
        val marks = listOf(Bookmark(time = 1, chapterName = "第一章"), Bookmark(time = 2, chapterName = "第二章"))
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        adapter.setItems(marks)
        // Measuring and laying out creates the two rows, without which getChildAt(1) would return
        // null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(1).performClick()
        assertEquals(listOf(1 to marks[1]), clicked)
    }
}
