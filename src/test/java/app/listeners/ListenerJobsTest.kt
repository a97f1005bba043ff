/*
 * Each test builds a real screen or dialog under Robolectric and acts on its views as a user
 * would. It then reads back what changed: the view model's state, a stored setting, the next
 * started activity, or the latest dialog or toast. A list is laid out by hand before a row is
 * touched, because view holders exist only after layout. Tests that need network results start
 * BookServer first; the rest work on rows they insert into appDb.
 */
package app.listeners

import testutil.await
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.model.CheckSource
import com.belmetro.read.page.book.search.SearchActivity
import com.belmetro.read.page.book.search.SearchScopeDialog
import com.belmetro.read.page.config.CheckSourceConfig
import com.belmetro.read.page.daily.DailyActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.model.ReadAloud
import com.belmetro.read.page.book.info.BookInfoActivity
import com.belmetro.read.page.book.read.ReadBookActivity
import com.belmetro.read.page.book.read.config.BgTextConfigDialog
import com.belmetro.read.page.book.read.config.ReadAloudDialog
import com.belmetro.read.sql.entities.Book
import server.BookServer
import com.belmetro.read.page.book.info.BookInfoActivityCopy
import kotlinx.coroutines.runBlocking

/** Jobs done through the app/listeners dispatchers: the search scope, the daily list's retry, the source-check settings. */
@RunWith(RobolectricTestRunner::class)
class ListenerJobsTest {

    /**
     * measure(0, 0) and a 1000 by 1000 layout make the RecyclerView bind its holders. Without them
     * findViewHolderForAdapterPosition returns null and the !! throws. Only positions that fit in
     * that area can be fetched.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0); layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Sets isPressed before clicking, so code reacting to the click sees the view as pressed, as a
     * real tap would leave it; the value returned is performClick's Boolean.
     */
    private fun View.press() = run { isPressed = true; performClick() }

    @Test
    fun searchScopeOkReportsTheCheckedGroupOrSourceAndResetReportsAll() {
        // Two sources in groups g1 and g2 give the scope dialog its rows; in group mode, row 1 is
        // the one the OK step turns into g2.
        appDb.bookSourceDao.insert(
            BookSource(bookSourceUrl = "https://a.example", bookSourceName = "A", bookSourceGroup = "g1"),
            BookSource(bookSourceUrl = "https://b.example", bookSourceName = "B", bookSourceGroup = "g2")
        )
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Opening goes through the scope label's click, then waits until the fragment tagged
        // searchScope has a view, since the dialog appears through a fragment transaction that
        // finishes later.
        fun open(): View {
            activity.requireViewById<View>(R.id.tv_search_scope).performClick()
            await { activity.supportFragmentManager.findFragmentByTag("searchScope")?.view != null }
            return (activity.supportFragmentManager.findFragmentByTag("searchScope") as SearchScopeDialog).requireView()
        }
        var view = open()
        view.requireViewById<RecyclerView>(R.id.recycler_view).row(1).requireViewById<CheckBox>(R.id.check_box).press()
        view.requireViewById<View>(R.id.tv_ok).performClick()
        assertEquals("g2", activity.viewModel.searchScope.scope)

        // Reopening gives a fresh dialog view. source_option switches its list to single sources,
        // whose scope joins the source's name and url with '::'.
        view = open()
        view.requireViewById<View>(R.id.source_option).performClick()
        view.requireViewById<RecyclerView>(R.id.recycler_view).row(0).requireViewById<CheckBox>(R.id.check_box).press()
        view.requireViewById<View>(R.id.tv_ok).performClick()
        assertEquals("A::https://a.example", activity.viewModel.searchScope.scope)

        // Reset on a freshly opened dialog, with nothing checked, leaves the scope empty.
        open().requireViewById<View>(R.id.tv_reset).performClick()
        assertEquals("", activity.viewModel.searchScope.scope)
    }

    @Test
    fun searchOpenedWithAKeyShowsItAndTheAppSourcesBooksThenStopsAndClears() {
        BookServer.start()
        // The app's source list is fetched from BookServer through BookRepository. single() fails
        // unless the parsed array holds exactly one source, which is the one stored.
        val sources = runBlocking { app.book.repository.BookRepository().getSourceQuery() }.erpBookUrlJson
        appDb.bookSourceDao.insert(BookSource.fromJsonArray(sources).getOrThrow().single())
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("key", "青石")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // The key extra lands in the search view's text field, which must be shown.
        assertTrue(activity.searchView.requireViewById<View>(androidx.appcompat.R.id.search_src_text).isShown)
        await { activity.viewModel.searchBooks.value!!.isNotEmpty() }
        assertEquals("星河剑主", activity.viewModel.searchBooks.value!!.single().name)
        // Tapping the single result starts BookInfoActivityCopy, read back as the next activity
        // Robolectric recorded.
        activity.binding.recyclerView.row(0).performClick()
        assertEquals(BookInfoActivityCopy::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.requireViewById<View>(R.id.tv_stop).performClick()
        assertTrue(activity.searchStopped)
        // Clear only asks first; the list empties once the dialog's positive button is pressed.
        activity.requireViewById<View>(R.id.tv_clear).performClick()
        val clear = ShadowDialog.getLatestDialog() as AlertDialog
        // its title is the one the online-file import's confirm has too
        assertEquals("提示", clear.requireViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        clear.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { activity.binding.recyclerView.adapter!!.itemCount == 0 }
    }

    @Test
    fun aFailedDailyListShowsAnErrorWhoseTapLoadsAgain() {
        BookServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), DailyActivity::class.java).putExtra("type", 99)
        val activity = Robolectric.buildActivity(DailyActivity::class.java, intent).setup().get()
        // Type 99's first load fails and reaches state 4, with the error view sitting as row 0 of
        // the list.
        await { activity.viewModel.loadStatus.value == 4 }
        // The extra is changed on the activity's own intent before the tap. The six rows awaited
        // below follow from the reload using type 1.
        activity.intent.putExtra("type", 1)
        (activity.binding.recyclerView.row(0) as ViewGroup).getChildAt(0).performClick()
        await { activity.adapter.data.size == 6 }
    }

    @Test
    fun checkSourceSettingsRefuseABlankTimeoutAndSaveAValidOne() {
        // A bare AppCompatActivity hosts the dialog, and idling the looper lets the show
        // transaction finish so binding is ready.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = CheckSourceConfig()
        dialog.show(host.supportFragmentManager, "check")
        shadowOf(Looper.getMainLooper()).idle()
        // A blank timeout keeps the dialog added and raises a toast; nothing is saved.
        dialog.binding.editTimeout.setText("")
        dialog.binding.tvOk.performClick()
        assertTrue(dialog.isAdded)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())

        // With both boxes cleared, two clicks on discovery turn it on and off again. Search ends
        // up checked, set by the click handling when discovery went off while search was off.
        dialog.binding.checkSearch.isChecked = false
        dialog.binding.checkDiscovery.isChecked = false
        dialog.binding.checkDiscovery.performClick()
        dialog.binding.checkDiscovery.performClick()
        assertTrue(dialog.binding.checkSearch.isChecked)
        // The field is taken as seconds: 30 becomes 30000 ms in CheckSource.timeout, and the
        // dialog is dismissed.
        dialog.binding.editTimeout.setText("30")
        dialog.binding.tvOk.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30000L, CheckSource.timeout)
        assertTrue(!dialog.isAdded)
    }

    /**
     * Depth-first search. It returns the view itself if it is an EditText, else the first EditText
     * found among a ViewGroup's children in child order, else null.
     */
    private fun View.editText(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    @Test
    fun readAloudTimerIsPickedFromTheListAndAStyleIsRenamed() {
        // The theme is set before setup so the dialogs below inflate their layouts under the app's
        // theme.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val aloud = ReadAloudDialog().apply { show(screen.supportFragmentManager, "aloud") }
        shadowOf(Looper.getMainLooper()).idle()
        // The timer list's item at position 4 is clicked. The asserts expect 30 minutes from it,
        // with the seek bar moved to match.
        aloud.binding.tvTimer.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30, ReadAloud.timerMinute)
        assertEquals(30, aloud.binding.timerSeekBar.progress)
        // The settings button opens a dialog tagged readAloudConfigDialog in the read-aloud
        // dialog's own child fragment manager, not the activity's.
        aloud.binding.tvSetting.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(aloud.childFragmentManager.findFragmentByTag("readAloudConfigDialog") != null)

        val style = BgTextConfigDialog().apply { show(screen.supportFragmentManager, "bgText") }
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the name opens an AlertDialog whose text field is found through editText. Its
        // positive button renames the current style config, and the label shows the new name.
        style.binding.tvName.performClick()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        alert.window!!.decorView.editText()!!.setText("夜间")
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("夜间", ReadBookConfig.durConfig.name)
        assertEquals("夜间", style.binding.tvName.text.toString())
    }

    @Test
    fun bookInfoSearchesTheAuthorAndReadsAShelfBook() {
        // A shelf book keyed by u1, which the activity loads through its bookUrl extra.
        appDb.bookDao.insert(Book(bookUrl = "u1", name = "星河", author = "某人"))
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(BookInfoActivity::class.java, Intent(app, BookInfoActivity::class.java).putExtra("bookUrl", "u1")).setup().get()
        await { screen.viewModel.bookData.value != null }
        // The author tap starts SearchActivity with the author as key; the read tap then starts
        // ReadBookActivity.
        screen.requireViewById<View>(R.id.tv_author).performClick()
        val search = shadowOf(screen).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("某人", search.getStringExtra("key"))
        screen.requireViewById<View>(R.id.tv_read).performClick()
        assertEquals(ReadBookActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
