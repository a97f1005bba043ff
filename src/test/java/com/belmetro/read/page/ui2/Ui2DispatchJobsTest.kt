/*
 * Drives one UI action per test across several screens and dialogs, and checks each by its effect:
 * a database row, a started intent, a preference value, or a fragment appearing or going away.
 * Dialogs are shown on a blank AppCompatActivity host. Results are reached by idling the main
 * looper or by await, and row lays out a RecyclerView so its children exist before a tap.
 */
package com.belmetro.read.page.ui2

import android.content.Intent
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.page.book.info.BookInfoActivity
import com.belmetro.read.page.book.read.ReadBookActivity
import com.belmetro.read.page.book.read.config.PaddingConfigDialog
import com.belmetro.read.page.widget.DetailSeekBar
import com.belmetro.read.sql.entities.Book
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.PrefsUtils
import com.belmetro.read.R
import com.belmetro.read.page.association.ImportThemeDialog
import com.belmetro.read.page.book.changesource.ChangeBookSourceDialog
import com.belmetro.read.page.book.group.GroupEditDialog
import com.belmetro.read.page.book.group.GroupManageDialog
import com.belmetro.read.page.book.group.GroupSelectDialog
import com.belmetro.read.page.book.read.config.ReadStyleDialog
import com.belmetro.read.page.book.source.manage.BookSourceActivity
import com.belmetro.read.page.font.FontSelectDialog
import com.belmetro.read.page.login.LoginActivity
import com.belmetro.read.page.main.MainActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookGroup
import com.belmetro.read.sql.entities.BookSource
import com.belmetro.read.sql.entities.SearchBook
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import server.BookServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class Ui2DispatchJobsTest {

    /**
     * Lazy, and JUnit makes a new instance for each test method, so every test that uses host
     * builds its own activity and tests that never touch it build none.
     */
    private val host by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Unlike the other wait helpers, this one does not throw on timeout. After 10 seconds it
     * returns, and the following assertion reports the failure.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !condition()) { idle(); Thread.sleep(10) }
    }

    /**
     * Layout at 1080×1920 creates the child views. getChildAt(i) is the i-th laid-out child, which
     * is row i while the list sits at its top.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(1080, 1920); layout(0, 0, 1080, 1920)
        return getChildAt(i)
    }

    @Test
    fun changeSourceRowMarksRateTheSource() {
        val dialog = ChangeBookSourceDialog("星河剑主", "青石")
        dialog.show(host.supportFragmentManager, "changeSource")
        idle()
        val book = SearchBook(bookUrl = "b1", origin = "s1", originName = "源一")
        // Items go straight into the adapter, so no search runs, and the assertions read the same
        // SearchBook object the row changed.
        dialog.adapter.setItems(listOf(book))
        val row = dialog.binding.recyclerView.row(0)
        row.requireViewById<View>(R.id.iv_mark).performClick()
        row.requireViewById<View>(R.id.iv_bad_toggle).performClick()
        // The row writes into the SearchBook it shows, so after one tap on each mark book holds
        // both changes.
        assertEquals(listOf(-1, 1), listOf(book.score, book.bad))
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), listOf(R.id.iv_good, R.id.iv_bad).map { row.requireViewById<View>(it).visibility })
    }

    @Test
    fun bookSourceMenuTurnsExploreOffAndOpensTheDebug() {
        // The source is inserted with an exploreUrl and no login set, and the login item is
        // expected to be hidden for it.
        appDb.bookSourceDao.insert(BookSource(bookSourceUrl = "https://s.example", bookSourceName = "源", exploreUrl = "explore"))
        val screen = Robolectric.buildActivity(BookSourceActivity::class.java).setup().get()
        screen.requireViewById<RecyclerView>(R.id.recycler_view).row(0).requireViewById<View>(R.id.iv_menu_more).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(false, popup.menu.findItem(R.id.menu_login).isVisible)
        // Menu clicks go through the listener that Robolectric records on the popup, so no real
        // popup has to be touched.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_explore))
        assertEquals(false, appDb.bookSourceDao.getBookSource("https://s.example")!!.enabledExplore)
        // its debug opens on the source
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_debug))
        // The debug screen receives the source URL under the key extra.
        val debug = shadowOf(screen).nextStartedActivity
        assertEquals(com.belmetro.read.page.book.source.debug.BookSourceDebugActivity::class.java.name to "https://s.example",
            debug.component!!.className to debug.getStringExtra("key"))
    }

    @Test
    fun groupSelectRowEditOpensTheGroupsEditor() {
        appDb.bookGroupDao.insert(BookGroup(groupId = 2, groupName = "都市"))
        val dialog = GroupSelectDialog()
        dialog.show(host.supportFragmentManager, "groupSelect")
        idle()
        // tv_edit on row 0 opens a GroupEditDialog in the select dialog's child fragment manager,
        // holding that row's group.
        dialog.binding.recyclerView.row(0).requireViewById<View>(R.id.tv_edit).performClick()
        idle()
        val editor = dialog.childFragmentManager.fragments.filterIsInstance<GroupEditDialog>().single()
        assertEquals("都市", editor.bookGroup!!.groupName)
    }

    @Test
    fun groupManagerRowEditsItsGroupAndCloseCloses() {
        appDb.bookGroupDao.insert(BookGroup(groupId = 4, groupName = "历史"))
        val select = GroupSelectDialog()
        select.show(host.supportFragmentManager, "groupSelect")
        idle()
        select.requireView().requireViewById<View>(R.id.tv_manage).performClick()
        idle()
        val manager = select.childFragmentManager.fragments.filterIsInstance<GroupManageDialog>().single()
        // The manager's list fills after it is shown, so the test waits for its one group before
        // tapping it.
        await { manager.requireView().requireViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 }
        // A tap on the whole row, not on a button, opens the editor, this time in the manager's
        // own child fragment manager.
        manager.requireView().requireViewById<RecyclerView>(R.id.recycler_view).row(0).performClick()
        idle()
        assertEquals("历史", manager.childFragmentManager.fragments.filterIsInstance<GroupEditDialog>().single().bookGroup!!.groupName)
        manager.requireView().requireViewById<View>(R.id.tv_close).performClick()
        idle()
        // isAdded being false shows that tv_close dismissed the manager fragment.
        assertEquals(false, manager.isAdded)
    }

    @Test
    fun themeImportSelectAllClearsThenChecksEveryTheme() {
        // Two themes come from the JSON, so selectStatus holds two entries.
        val dialog = ImportThemeDialog("""[{"themeName":"A"},{"themeName":"B"}]""")
        dialog.show(host.supportFragmentManager, "theme")
        idle()
        await { dialog.adapter.value.itemCount == 2 }
        val selectAll = dialog.requireView().requireViewById<View>(R.id.tv_select_all)
        // The first tap is expected to clear both entries, and the second to set both.
        selectAll.performClick()
        assertEquals(listOf(false, false), dialog.viewModel.selectStatus)
        selectAll.performClick()
        assertEquals(listOf(true, true), dialog.viewModel.selectStatus)
        // The bound checkbox of row 1 must follow the view model's status.
        assertEquals(true, dialog.binding.recyclerView.row(1).requireViewById<CheckBox>(R.id.check_box).isChecked)
    }

    @Test
    fun mineHeaderTapWithoutAUserOpensLogin() {
        BookServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 2 of the main ViewPager holds the iv_head view tapped below, and false skips the
        // scroll animation.
        main.requireViewById<ViewPager>(R.id.view_pager_main).setCurrentItem(2, false)
        // Advancing the main looper by one second lets delayed main-thread work from the page
        // switch run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // No user row is stored in this test, so the head tap starts LoginActivity.
        main.requireViewById<View>(R.id.iv_head).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun bookInfoShareSendsTheBooksAddress() {
        appDb.bookDao.insert(Book(bookUrl = "https://b.example/1", name = "星河剑主"))
        val info = Robolectric.buildActivity(
            BookInfoActivity::class.java, Intent(host, BookInfoActivity::class.java).putExtra("bookUrl", "https://b.example/1")
        ).setup().get()
        info.requireViewById<View>(R.id.tv_share).performClick()
        val sent = shadowOf(info).nextStartedActivity
        // The share intent is ACTION_SEND, with the book's URL as EXTRA_TEXT.
        assertEquals(listOf(Intent.ACTION_SEND, "https://b.example/1"), listOf(sent.action, sent.getStringExtra(Intent.EXTRA_TEXT)))
    }

    @Test
    fun readStylePaddingOpensThePaddingsWhichSetTheStyle() {
        val reader = Robolectric.buildActivity(ReadBookActivity::class.java).setup().get()
        val style = ReadStyleDialog()
        // Shown on the reader's own fragment manager, where the padding dialog is then looked up
        // by its tag.
        style.show(reader.supportFragmentManager, "readStyleDialog")
        idle()
        style.binding.tvPadding.performClick()
        idle()
        // Tapping tv_padding dismisses the style dialog before the padding dialog shows.
        assertEquals(false, style.isAdded)
        val paddings = reader.supportFragmentManager.findFragmentByTag("PaddingConfigDialog") as PaddingConfigDialog
        val top = paddings.requireView().requireViewById<DetailSeekBar>(R.id.dsb_padding_top)
        val before = ReadBookConfig.paddingTop
        top.requireViewById<View>(R.id.iv_add).performClick()
        // iv_add on the top-padding DetailSeekBar raises ReadBookConfig.paddingTop by exactly 1,
        // for example from 12 to 13.
        assertEquals(before + 1, ReadBookConfig.paddingTop)
    }

    /**
     * Clicks the list item at the given position of an AlertDialog through its ListView, passing
     * the position as the id as well.
     */
    private fun pick(dialog: android.app.Dialog?, item: Int) =
        (dialog as AlertDialog).listView.let { it.performItemClick(it, item, item.toLong()) }

    @Test
    fun readStyleIndentAndFontPicksAreKept() {
        val dialog = ReadStyleDialog()
        dialog.show(host.supportFragmentManager, "readStyle")
        idle()
        dialog.binding.tvTextIndent.performClick()
        // Indent choice 2 stores two full-width spaces as paragraphIndent.
        pick(ShadowDialog.getLatestDialog(), 2)
        assertEquals("　　", PrefsUtils.getString(host, "paragraphIndent"))
        dialog.binding.tvTextFont.performClick()
        idle()
        // FontSelectDialog is a child of the style dialog, and its choice 1 stores serif as
        // readFont.
        pick(dialog.childFragmentManager.fragments.filterIsInstance<FontSelectDialog>().single().dialog, 1)
        assertEquals("serif", PrefsUtils.getString(host, "readFont"))
    }
}
