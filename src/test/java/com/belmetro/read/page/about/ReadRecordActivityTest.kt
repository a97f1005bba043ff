/*
 * Two Robolectric tests on reading records in the app database. The first opens a local text book
 * in ReadBookActivity, advances the main looper two minutes and pauses the reader so it stores the
 * time. The second seeds records from two devices and checks the rows of ReadRecordActivity, then
 * their open and delete actions.
 */
package com.belmetro.read.page.about

import android.os.Looper
import com.belmetro.read.databinding.ItemReadRecordBinding
import com.belmetro.read.page.book.read.ReadBookActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.ReadRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class ReadRecordActivityTest {

    @Test
    fun readingABookAddsItsTimeAndDateToItsRecord() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val file = java.io.File(app.filesDir, "星河.txt").apply { writeText("第一章 出山\n少年下山。\n") }
        // importFile turns the written file into a shelf book, and its bookUrl is what the reader
        // intent carries.
        val book = com.belmetro.read.model.localBook.LocalBook.importFile(android.net.Uri.fromFile(file))
        val start = System.currentTimeMillis()
        val reader = Robolectric.buildActivity(ReadBookActivity::class.java, android.content.Intent(app, ReadBookActivity::class.java).putExtra("bookUrl", book.bookUrl)).setup()
        // Waits until the reader has loaded the book, so the two minutes advanced next all fall
        // after loading.
        testutil.await { com.belmetro.read.model.ReadBook.book != null }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2))
        reader.pause()
        val record = appDb.getReadRecordDao().getShow(0).single()
        // readTime / 60_000 keeps whole minutes: two minutes of idling give at least 120,000 ms,
        // which divides to 2.
        assertEquals("星河" to 2L, record.bookName to record.readTime / 60_000)
        assertEquals(true, record.lastRead >= start)
    }

    @Test
    fun rowsShowTheReadTimeWithoutZeroPartsAndDeleteOrOpen() {
        val day = SimpleDateFormat("yyyy-MM-dd").parse("2026-03-01")!!.time
        // lastRead values day + 2 and day + 1 are only milliseconds past midnight, so both still
        // format as 2026-03-01, while 少年行 with lastRead 0 shows an empty date; the expected row
        // order follows lastRead, newest first.
        appDb.getReadRecordDao().insert(
            ReadRecord("d1", "剑来风雪", 90_000_000, day + 2), ReadRecord("d2", "剑来风雪", 61_000, day),
            ReadRecord("d1", "城中风云", 3_600_000, day + 1), ReadRecord("d1", "少年行", 999, 0)
        )
        appDb.bookDao.insert(Book(bookUrl = "book://1", name = "剑来风雪"))
        val activity = Robolectric.buildActivity(ReadRecordActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        // the records are read off the main thread
        repeat(300) { if (list.adapter!!.itemCount < 3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        fun row(i: Int) = ItemReadRecordBinding.bind(list.getChildAt(i))
        // records of all devices are summed per book: 90,061,000 ms
        assertEquals(listOf("1天1小时1分钟1秒", "1小时", "0秒"), (0..2).map { row(it).tvRead.text.toString() })
        assertEquals(listOf("2026-03-01", "2026-03-01", ""), (0..2).map { row(it).tvLastRead.text.toString() })

        row(0).root.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ReadBookActivity::class.java.name, opened.component?.className)
        assertEquals("book://1", opened.getStringExtra("bookUrl"))

        // Deleting row 1 removes 城中风云, and the list is laid out again so its children match the
        // remaining records.
        row(1).tvDelete.performClick()
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("剑来风雪", "少年行"), appDb.getReadRecordDao().getShow(0).map { it.bookName })
        assertEquals(listOf("剑来风雪", "少年行"), (0 until list.childCount).map { row(it).tvName.text.toString() })
    }
}
