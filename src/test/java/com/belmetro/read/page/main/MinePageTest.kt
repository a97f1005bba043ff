/*
 * Tests the Mine page of MainActivity under Robolectric: openMine starts the book server, switches
 * the main pager to page 2 and runs one second of main-looper time, after which each test clicks
 * an entry by id. Assertions read the started activity through next(), the stored user in appDb,
 * VipUtils.currentUser, preferences, dialogs or the page's text views. Tests that need a user
 * insert it before opening the page so the card loads it.
 */
package com.belmetro.read.page.main

import android.app.Activity
import android.content.Intent
import android.view.View
import app.log2.VipUtils
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.belmetro.read.R
import com.belmetro.read.page.about.AboutActivity
import com.belmetro.read.page.book.import_.local.ImportBookActivity
import com.belmetro.read.page.login.LoginActivity
import com.belmetro.read.page.vip.OrderActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.BookServer
import app.ui.PrefsUtils
import java.util.concurrent.TimeUnit

/** The Mine page: the stored user's card, and entries that need a user open login without one. */
@RunWith(RobolectricTestRunner::class)
class MinePageTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openMine(): MainActivity {
        BookServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<ViewPager>(R.id.view_pager_main).setCurrentItem(2, false)
        // One second of looper time lets the page's posted loading run before any click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return main
    }

    /**
     * Helpers so tests read as clicks on the main screen; next() consumes the started intent and
     * throws if it has no component.
     */
    private fun MainActivity.click(id: Int) = requireViewById<View>(id).performClick()

    private fun MainActivity.next() = shadowOf(this).nextStartedActivity.component!!.className

    @Test
    fun withoutAUserTheOrdersOpenLoginAndHelpOpensAbout() {
        val main = openMine()
        main.click(R.id.ll_order)
        assertEquals(LoginActivity::class.java.name, main.next())
        main.click(R.id.ll_help)
        assertEquals(AboutActivity::class.java.name, main.next())
        main.click(R.id.ll_record)
        assertEquals(LoginActivity::class.java.name, main.next())
    }

    @Test
    fun aStoredUserIsShownAndOpensTheOrders() {
        appDb.userDao.insert(User(userId = 42, nickName = "Reader"))
        val main = openMine()
        assertEquals("Reader", main.requireViewById<TextView>(R.id.tv_nickname).text.toString())
        // The card is expected to show the id with an "ID:" prefix.
        assertEquals("ID:42", main.requireViewById<TextView>(R.id.tv_id).text.toString())
        main.click(R.id.ll_order)
        assertEquals(OrderActivity::class.java.name, main.next())
        main.click(R.id.ll_import_book)
        assertEquals(ImportBookActivity::class.java.name, main.next())
    }

    @Test
    fun aLoginThatReturnsShowsTheStoredUserAndMakesItCurrent() {
        val main = openMine()
        main.click(R.id.ll_order)
        // The login launched for a result is captured, the user it would store is inserted, and an
        // OK result is delivered so the page re-reads it.
        val login = shadowOf(main).nextStartedActivityForResult
        appDb.userDao.insert(User(userId = 7, nickName = "New"))
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        assertEquals("New", main.requireViewById<TextView>(R.id.tv_nickname).text.toString())
        assertEquals(7, VipUtils.currentUser!!.userId)
    }

    @Test
    fun signOutForgetsTheUser() {
        appDb.userDao.insert(User(userId = 7, nickName = "Gone"))
        val main = openMine()
        main.click(R.id.ll_logout)
        // has() is compared with true so a null result also counts as no user.
        assertEquals(false, appDb.userDao.has() == true)
        assertEquals(null, VipUtils.currentUser)
        assertEquals(app.getString(R.string.click_login), main.requireViewById<TextView>(R.id.tv_nickname).text.toString())
    }

    @Test
    fun clearCacheEmptiesTheCheckedCachesAndFeedbackOpens() {
        val main = openMine()
        val kept = java.io.File(main.cacheDir, "page.tmp").apply { writeText("x") }
        main.click(R.id.ll_clear_cache)
        val list = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The clear-cache dialog lists three caches; confirming with the defaults must delete a
        // file put in cacheDir.
        assertEquals(3, list.listView.adapter.count)
        list.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(false, kept.exists())
        main.click(R.id.ll_feedback)
        assertEquals(com.belmetro.read.page.feed.FeedbackActivity::class.java.name, main.next())
    }

    @Test
    fun sexAndLanguageAreChosenFromTheirLists() {
        val main = openMine()
        // Position 1 of the sex list is expected to store 1 under "sex"; position 2 of the
        // language list stores "tw" under "language".
        main.click(R.id.ll_sex)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals(1, PrefsUtils.getPrefInt(app, "sex", 0))
        main.click(R.id.ll_language)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 2, 2)
        assertEquals("tw", PrefsUtils.getString(app, "language", ""))
    }

    @Test
    fun theTocRulesPageListsTheStoredRules() {
        // A user is stored before the page opens, and the intent the directory entry starts is
        // then used to build the rules screen.
        appDb.userDao.insert(User(userId = 42, nickName = "Reader"))
        appDb.txtTocRuleDao.insert(com.belmetro.read.sql.entities.TxtTocRule(name = "章节", rule = "^第.+章"))
        val main = openMine()
        main.click(R.id.ll_directory)
        val intent = shadowOf(main).nextStartedActivity
        val rules = Robolectric.buildActivity(com.belmetro.read.page.main.my.AllTocRulesActivity::class.java, intent).setup().get()
        // Each list item is the rule's name and pattern joined by a newline.
        assertEquals("章节\n^第.+章", rules.requireViewById<android.widget.ListView>(R.id.list_view).adapter.getItem(0))
    }
}
