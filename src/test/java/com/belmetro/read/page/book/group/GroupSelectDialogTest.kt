/*
 * Opens BookInfoActivityCopy for a stored book in group 1, taps its group field and checks
 * GroupSelectDialog's boxes against the book's group. It then unticks group 1, ticks group 4,
 * inserts a fourth group while the dialog is open, and confirms. The book's stored group is
 * expected to become 4. The ids 1, 2, 4 and 8 and that result match one bit per group.
 */
package com.belmetro.read.page.book.group

import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import com.belmetro.read.R
import com.belmetro.read.page.book.info.BookInfoActivityCopy
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GroupSelectDialogTest {

    @Test
    fun groupsCheckedBecomeTheBooks() {
        appDb.bookGroupDao.insert(BookGroup(groupId = 1, groupName = "玄幻"), BookGroup(groupId = 2, groupName = "都市"), BookGroup(groupId = 4, groupName = "历史"))
        appDb.bookDao.insert(Book(bookUrl = "local-1", name = "星河剑主", group = 1))
        val context = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(
            BookInfoActivityCopy::class.java, Intent(context, BookInfoActivityCopy::class.java).putExtra("bookUrl", "local-1")
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.requireViewById<TextView>(R.id.tv_group).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<GroupSelectDialog>().single()
        val list = dialog.binding.recyclerView
        // Waits for all three groups to load before the layout, so three rows exist to read.
        testutil.await { list.adapter!!.itemCount == 3 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // Rows are 玄幻 (1), 都市 (2), 历史 (4), so only the first box starts checked for a book in
        // group 1.
        val boxes = (0 until 3).map { list.getChildAt(it).findViewById<CheckBox>(R.id.cb_group)!! }
        assertEquals(listOf(true, false, false), boxes.map { it.isChecked })
        // a box is changed by a press, not by a rebind
        boxes[2].isPressed = true
        // Box 2 is group 4 and box 0 is group 1, so these two clicks move the selection from 1 to
        // 4.
        boxes[2].performClick()
        boxes[0].isPressed = true
        boxes[0].performClick()
        // a group added meanwhile (its manage, a row's edit) shows at once
        appDb.bookGroupDao.insert(BookGroup(groupId = 8, groupName = "科幻"))
        testutil.await { list.adapter!!.itemCount == 4 }
        dialog.binding.tvOk.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until the saved value reads 4. Group 8 arrived unticked, so it adds nothing to the
        // value.
        while (System.currentTimeMillis() < deadline && appDb.bookDao.getBook("local-1")!!.group != 4L) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(4L, appDb.bookDao.getBook("local-1")!!.group)
    }
}
