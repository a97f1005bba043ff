/*
 * Covers the book info screens. A local book leaves the shelf only after a confirmation and can be
 * added back. Kinds show as labels, taken from the stored book or from a source served by
 * BookServer. BookInfoActivity adds an unstored book, searches its name and changes its cover. The
 * edit screen's result is shown, and refresh pulls a new intro from a stub source. idleUntil
 * drains the looper with 10 ms sleeps for up to 10 s and asserts nothing itself, so each call is
 * followed by its own check.
 */
package com.belmetro.read.page.book.info

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belmetro.read.R
import com.belmetro.read.model.localBook.LocalBook
import com.belmetro.read.page.book.info.edit.BookInfoEditActivity
import com.belmetro.read.page.widget.image.CoverImageView
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BookInfoShelfTest {

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aLocalBookLeavesTheShelfOnlyOnceConfirmed() {
        // kind is comma-separated, and the labels bar is expected to show 玄幻 then 完本 as two
        // children.
        appDb.bookDao.insert(Book(bookUrl = "file-1", origin = LocalBook.ORIGIN, name = "星河", kind = "玄幻,完本"))
        val context = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(
            BookInfoActivityCopy::class.java, Intent(context, BookInfoActivityCopy::class.java).putExtra("bookUrl", "file-1")
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // its kinds as labels
        val kinds = screen.requireViewById<com.belmetro.read.page.widget.LabelsBar>(R.id.lb_kind)
        assertEquals(listOf("玄幻", "完本"), (0 until kinds.childCount).map { (kinds.getChildAt(it) as TextView).text.toString() })
        screen.requireViewById<TextView>(R.id.tv_shelf).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        // The book is still stored while the alert is open, so removal waits for the positive
        // button.
        assertNotNull(appDb.bookDao.getBook("file-1"))
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { appDb.bookDao.getBook("file-1") == null }
        assertEquals(null, appDb.bookDao.getBook("file-1"))
        // off the shelf, the same button puts it back
        idleUntil { screen.requireViewById<TextView>(R.id.tv_shelf).text == screen.getString(R.string.add_to_bookshelf) }
        screen.requireViewById<TextView>(R.id.tv_shelf).performClick()
        idleUntil { appDb.bookDao.getBook("file-1") != null }
        assertNotNull(appDb.bookDao.getBook("file-1"))
    }

    @Test
    fun anOnlineBooksKindsAreReadFromItsSource() {
        // BookServer must be running before the repository's source query, whose JSON array
        // becomes the source.
        server.BookServer.start()
        val sources = kotlinx.coroutines.runBlocking { app.book.repository.BookRepository().getSourceQuery() }.erpBookUrlJson
        // fromJsonArray returns a Result. getOrThrow fails the test on a parse error, and single()
        // fails on any count but one.
        val source = com.belmetro.read.sql.entities.BookSource.fromJsonArray(sources).getOrThrow().single()
        appDb.bookSourceDao.insert(source)
        // No book is stored for this URL (source URL plus read/101), so the kinds can only come
        // from the source named as origin.
        val intent = Intent(RuntimeEnvironment.getApplication(), BookInfoActivityCopy::class.java)
            .putExtra("bookUrl", "${source.bookSourceUrl}read/101").putExtra("origin", source.bookSourceUrl)
        val kinds = Robolectric.buildActivity(BookInfoActivityCopy::class.java, intent).setup().get()
            .requireViewById<com.belmetro.read.page.widget.LabelsBar>(R.id.lb_kind)
        // Waits for the first label, expected to be 玄幻 for book 101.
        idleUntil { kinds.childCount > 0 }
        assertEquals("玄幻", (kinds.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun theBookScreenAddsToTheShelfSearchesTheNameAndChangesTheCover() {
        val context = RuntimeEnvironment.getApplication()
        // file-2 is not stored. The name extra supplies the title that the name tap later searches
        // for.
        val screen = Robolectric.buildActivity(
            BookInfoActivity::class.java, Intent(context, BookInfoActivity::class.java).putExtra("bookUrl", "file-2").putExtra("name", "月下")
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // edit is offered for a shelf book only
        val edit = screen.requireViewById<TextView>(R.id.tv_edit)
        // Edit is hidden before the shelf tap and expected VISIBLE at the end, after the book has
        // been stored.
        assertEquals(android.view.View.GONE, edit.visibility)
        screen.requireViewById<TextView>(R.id.tv_shelf).performClick()
        idleUntil { appDb.bookDao.getBook("file-2") != null }
        assertNotNull(appDb.bookDao.getBook("file-2"))
        screen.requireViewById<TextView>(R.id.tv_name).performClick()
        // Tapping the name starts an activity whose key extra is the book name, 月下.
        assertEquals("月下", shadowOf(screen).nextStartedActivity.getStringExtra("key"))
        screen.requireViewById<android.view.View>(R.id.iv_cover).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the cover opens ChangeCoverDialog on the activity's own fragment manager.
        assertEquals(true, screen.supportFragmentManager.fragments.any { it is com.belmetro.read.page.book.changecover.ChangeCoverDialog })
        // the cover picked there shows
        screen.coverChangeTo("file:///cover.jpg")
        idleUntil { screen.requireViewById<CoverImageView>(R.id.iv_cover).bitmapPath == "file:///cover.jpg" }
        assertEquals("file:///cover.jpg", screen.requireViewById<CoverImageView>(R.id.iv_cover).bitmapPath)
        assertEquals(android.view.View.VISIBLE, edit.visibility)
    }

    @Test
    fun editOpensFromBookInfoAndItsSaveShows() {
        appDb.bookDao.insert(Book(bookUrl = "file-3", origin = LocalBook.ORIGIN, name = "山海"))
        val context = RuntimeEnvironment.getApplication()
        val info = Robolectric.buildActivity(
            BookInfoActivityCopy::class.java, Intent(context, BookInfoActivityCopy::class.java).putExtra("bookUrl", "file-3")
        ).setup().get()
        info.requireViewById<TextView>(R.id.tv_edit).performClick()
        // The edit screen is started for a result, with the book named by its bookUrl extra.
        val edit = shadowOf(info).nextStartedActivityForResult.intent
        assertEquals(listOf(BookInfoEditActivity::class.java.name, "file-3"), listOf(edit.component!!.className, edit.getStringExtra("bookUrl")))
        // saved there, the book shows as edited
        appDb.bookDao.update(appDb.bookDao.getBook("file-3")!!.copy(name = "山海经"))
        // The stored row is updated directly, then RESULT_OK with no data is delivered. The info
        // screen is expected to re-read the book and show 山海经.
        shadowOf(info).receiveResult(edit, android.app.Activity.RESULT_OK, null)
        testutil.await { info.requireViewById<TextView>(R.id.tv_name).text == "山海经" }
    }

    @Test
    fun refreshShowsTheIntroTheSourceHasNow() {
        // The stub answers every request with the same JSON, and ruleBookInfo maps its intro
        // field. Refresh should therefore replace 旧简介 with 新简介.
        val source = testutil.serve { """{"intro": "新简介"}""" }
        appDb.bookSourceDao.insert(com.belmetro.read.sql.entities.BookSource(source, "源", ruleBookInfo = """{"intro": "$.intro"}"""))
        // bookUrl is built from the stub's URL, and origin names the stub, so the stored book is
        // tied to that source.
        appDb.bookDao.insert(Book(bookUrl = "${source}b1", origin = source, name = "山海", intro = "旧简介"))
        val context = RuntimeEnvironment.getApplication()
        val info = Robolectric.buildActivity(
            BookInfoActivityCopy::class.java, Intent(context, BookInfoActivityCopy::class.java).putExtra("bookUrl", "${source}b1")
        ).setup().get()
        info.requireViewById<TextView>(R.id.tv_refresh).performClick()
        testutil.await { info.requireViewById<TextView>(R.id.tv_intro).text == "新简介" }
    }
}
