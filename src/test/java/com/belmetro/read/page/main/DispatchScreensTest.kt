/*
 * Exercises click dispatchers under Robolectric on the source list, rating dialog, main shelf,
 * bookmark screens, table of contents and RSS source editor. Each test builds an activity, clicks
 * a view by id or a list row, and checks the started intent, the result intent, the stored rows or
 * a dialog's state. idleUntil runs the main looper until a condition holds or ten seconds pass,
 * and clickRow lays a RecyclerView out so it has rows to click. bookmarked() seeds one book with
 * one bookmark that several tests read back.
 */
package com.belmetro.read.page.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belmetro.read.R
import com.belmetro.read.dialog.RateDialog
import com.belmetro.read.page.book.import_.local.ImportBookActivity
import com.belmetro.read.page.book.manage.BookshelfManageActivity
import com.belmetro.read.page.book.bookmark.BookmarkDialog
import com.belmetro.read.page.vip.VipShopActivity
import com.belmetro.read.page.book.audio.AudioPlayActivity
import com.belmetro.read.page.book.read.ReadBookActivity
import com.belmetro.read.page.book.source.manage.BookSourceActivity
import com.belmetro.read.page.book.toc.TocActivity
import com.belmetro.read.page.config.CheckSourceConfig
import com.belmetro.read.page.feed.FeedbackActivity
import com.belmetro.read.page.main.bookshelf.BookPop
import com.belmetro.read.page.main.bookshelf.style1.books.BooksFragment
import com.belmetro.read.page.main.my.AllBookmarkActivity
import com.belmetro.read.page.rss.source.edit.RssSourceEditActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.Bookmark
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BookServer
import testutil.serve
import android.widget.CheckBox
import app.book.repository.BookRepository
import com.belmetro.read.sql.entities.BookSource
import kotlinx.coroutines.runBlocking

/** Jobs of the multi-case click dispatchers on screens outside the reader. */
@RunWith(RobolectricTestRunner::class)
class DispatchScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns silently at the deadline, leaving the assertion after the call to report the
     * failure; the default condition makes it a single idle pass.
     */
    private fun idleUntil(condition: () -> Boolean = { true }) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > deadline) return
            Thread.sleep(10)
        }
    }

    private fun RecyclerView.clickRow(i: Int) {
        // Without an explicit measure and layout the list has no child views; getChildAt counts
        // laid-out children, not adapter positions.
        measure(1080, 1920)
        layout(0, 0, 1080, 1920)
        getChildAt(i).performClick()
    }

    @Test
    fun checkingContentNeedsTheChapterListChecked() {
        val activity = Robolectric.buildActivity(BookSourceActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.tv_check_config).performClick()
        idleUntil()
        val binding = activity.supportFragmentManager.fragments.filterIsInstance<CheckSourceConfig>().single().binding
        // Makes sure the chapter-list box starts checked, so the next click unchecks it whatever
        // its stored state.
        if (!binding.checkCategory.isChecked) binding.checkCategory.performClick()
        binding.checkCategory.performClick()
        // With the chapter list unchecked, content checking must be both unchecked and disabled;
        // re-checking only re-enables it.
        assertEquals(false to false, binding.checkContent.isChecked to binding.checkContent.isEnabled)
        binding.checkCategory.performClick()
        assertEquals(true, binding.checkContent.isEnabled)
    }

    @Test
    fun sourceCheckShowsTheFailingSources() {
        BookServer.start()
        // The server publishes the app's own sources as a JSON array; single() requires exactly
        // one.
        val sources = runBlocking { BookRepository().getSourceQuery() }.erpBookUrlJson
        appDb.bookSourceDao.insert(BookSource.fromJsonArray(sources).getOrThrow().single())
        val broken = serve { "{}" }
        // This source's server answers "{}", so the search rule $.list[*] finds no books and its
        // check is expected to fail.
        appDb.bookSourceDao.insert(BookSource(bookSourceUrl = broken, bookSourceName = "坏源", searchUrl = "s/{{key}}", ruleSearch = """{"bookList": "$.list[*]"}"""))
        val activity = Robolectric.buildActivity(BookSourceActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.tv_check).performClick()
        idleUntil { activity.viewModel.checkFailed.value!!.isNotEmpty() }
        assertEquals(setOf(broken), activity.viewModel.checkFailed.value)
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        // Rows show each source's name, and the failing one carries the appended text "（校验失败）".
        assertEquals(setOf("本站书源", "坏源（校验失败）"), (0 until list.childCount).map { list.getChildAt(it).requireViewById<CheckBox>(R.id.cb_book_source).text.toString() }.toSet())
    }

    @Test
    fun aLowRatingOpensTheFeedback() {
        val activity = Robolectric.buildActivity(BookSourceActivity::class.java).setup().get()
        // Any activity can host the dialog here; with a rating of 2 the action button is expected
        // to open FeedbackActivity.
        RateDialog().show(activity.supportFragmentManager, "rate")
        idleUntil()
        val dialog = activity.supportFragmentManager.findFragmentByTag("rate") as RateDialog
        dialog.binding.ratingBar.rating = 2f
        dialog.binding.tvAction.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun shelfMoreOpensTheShelfManager() {
        BookServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 0 of the main pager is the shelf, which holds the single BooksFragment.
        main.requireViewById<ViewPager>(R.id.view_pager_main).setCurrentItem(0, false)
        idleUntil()
        val books = main.supportFragmentManager.fragments.filterIsInstance<BooksFragment>().single()
        books.binding.btnMore.performClick()
        // The more button shows a BookPop, found as the latest popup window; choosing manage must
        // also dismiss it.
        val pop = shadowOf(app).latestPopupWindow as BookPop
        pop.binding.tvManage.performClick()
        assertEquals(BookshelfManageActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(false, pop.isShowing)
        // its import entry, and the VIP entry beside it
        books.binding.btnMore.performClick()
        (shadowOf(app).latestPopupWindow as BookPop).binding.tvImport.performClick()
        // nextStartedActivity removes the intent it returns, so each assertion sees the next start
        // in order.
        assertEquals(ImportBookActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        books.binding.tvVip.performClick()
        assertEquals(VipShopActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aShelfBookTappedOpensInTheReader() {
        BookServer.start()
        val book = bookmarked()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil()
        main.requireViewById<RecyclerView>(R.id.rv_bookshelf).clickRow(0)
        val read = shadowOf(main).nextStartedActivity
        assertEquals(ReadBookActivity::class.java.name to book.bookUrl, read.component!!.className to read.getStringExtra("bookUrl"))
        // A fresh MainActivity is built so the shelf reloads the book, now with type 32, which is
        // expected to open the audio player.
        appDb.bookDao.update(book.copy(type = 32))
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil()
        again.requireViewById<RecyclerView>(R.id.rv_bookshelf).clickRow(0)
        assertEquals(AudioPlayActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPastedRssSourceFillsTheFields() {
        // The clipboard holds a JSON RSS source; the paste button fills the fields later, hence
        // the wait on the name field.
        app.getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData.newPlainText(null, """{"sourceUrl":"https://feed.example/rss","sourceName":"Feed"}"""))
        val activity = Robolectric.buildActivity(RssSourceEditActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.tv_paste).performClick()
        val name = activity.requireViewById<EditText>(R.id.et_name)
        idleUntil { name.text.toString() == "Feed" }
        assertEquals("https://feed.example/rss", activity.requireViewById<EditText>(R.id.et_url).text.toString())
    }

    /**
     * The bookmark is tied to the book here only by its name; chapter 2 at position 30 is what the
     * bookmark tests expect back.
     */
    private fun bookmarked(): Book {
        val book = Book(bookUrl = "file:///book.txt", origin = "loc_book", name = "书", author = "")
        appDb.bookDao.insert(book)
        appDb.bookmarkDao.insert(Bookmark(bookName = "书", chapterIndex = 2, chapterPos = 30, chapterName = "第三章"))
        return book
    }

    @Test
    fun aBookmarkOfAllOpensItsBookThere() {
        val book = bookmarked()
        val activity = Robolectric.buildActivity(AllBookmarkActivity::class.java).setup().get()
        activity.requireViewById<RecyclerView>(R.id.recycler_view).clickRow(0)
        assertEquals(ReadBookActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Opening a bookmark is expected to store its chapter index and position as the book's
        // current reading place.
        assertEquals(2 to 30, appDb.bookDao.getBook(book.bookUrl)!!.let { it.durChapterIndex to it.durChapterPos })
    }

    @Test
    fun aBookmarkLongPressedIsEditedThenDeleted() {
        bookmarked()
        val activity = Robolectric.buildActivity(AllBookmarkActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        // Lays out and long-presses the first row again on each call, then finds the dialog in the
        // child fragment manager of the activity's only fragment.
        fun dialog(): BookmarkDialog {
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            list.getChildAt(0).performLongClick()
            idleUntil()
            return activity.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("bookmarkDialog") as BookmarkDialog
        }
        // OK on the edited text must save it as the bookmark's content.
        dialog().binding.run { editContent.setText("好句"); tvOk.performClick() }
        idleUntil { appDb.bookmarkDao.all.single().content == "好句" }
        assertEquals("好句", appDb.bookmarkDao.all.single().content)
        // A second dialog's left footer button deletes the bookmark; the wait is on the list's
        // adapter emptying.
        dialog().binding.tvFooterLeft.performClick()
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(emptyList<Bookmark>(), appDb.bookmarkDao.all)
    }

    @Test
    fun aBookmarkInTheTocIsTheResult() {
        val book = bookmarked()
        val toc = Robolectric.buildActivity(TocActivity::class.java, Intent(app, TocActivity::class.java).putExtra("bookUrl", book.bookUrl)).setup().get()
        // The tab row is hidden until tv_show_tabs is clicked; tab 1 lists the book's bookmarks.
        toc.requireViewById<View>(R.id.tv_show_tabs).performClick()
        assertEquals(View.VISIBLE, toc.tabLayout!!.visibility)
        toc.tabLayout!!.getTabAt(1)!!.select()
        toc.requireViewById<RecyclerView>(R.id.recycler_view).clickRow(0)
        // Clicking a bookmark sets the result to its chapter index and position, under the extras
        // "index" and "chapterPos".
        val result = shadowOf(toc).resultIntent
        assertEquals(2 to 30, result.getIntExtra("index", -1) to result.getIntExtra("chapterPos", -1))
    }
}
