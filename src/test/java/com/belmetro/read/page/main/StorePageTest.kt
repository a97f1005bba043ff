/*
 * Tests the store page, MailFragment, as the main screen shows it with an empty shelf. open()
 * starts the book server, builds MainActivity, runs one second of looper time and keeps the single
 * MailFragment; click() taps a view inside it. The tests check entry navigation, how the gender
 * switch and load-more change the adapters' items, and that every book the store lists can be
 * searched, opened and given a chapter list through the app's own source.
 */
package com.belmetro.read.page.main

import android.app.Activity
import android.view.View
import app.book.repository.BookRepository
import com.belmetro.read.R
import com.belmetro.read.model.resp.GodMyBookResp
import com.belmetro.read.model.webBook.WebBook
import com.belmetro.read.page.book.search.SearchActivity
import com.belmetro.read.page.book.search.SearchModel
import com.belmetro.read.page.channel.ChannelActivity
import com.belmetro.read.page.daily.DailyActivity
import com.belmetro.read.page.main.mail.MailFragment
import com.belmetro.read.page.type.TypeActivity
import com.belmetro.read.sql.entities.BookSource
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.BookServer
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/** The store page, as the main screen shows it for an empty shelf. */
@RunWith(RobolectricTestRunner::class)
class StorePageTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: MailFragment

    @Before
    fun open() {
        BookServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        store = main.supportFragmentManager.fragments.filterIsInstance<MailFragment>().single()
    }

    private fun click(id: Int) = store.requireView().findViewById<View>(id)!!.performClick()

    @Test
    fun entriesOpenTheirScreens() {
        // Both the first and second entries are expected to open DailyActivity.
        val entries = listOf<Pair<Int, Class<out Activity>>>(
            R.id.ll_first_entry to DailyActivity::class.java, R.id.ll_second_entry to DailyActivity::class.java,
            R.id.ll_third_entry to TypeActivity::class.java, R.id.ll_fourth_entry to ChannelActivity::class.java,
            R.id.iv_entry to SearchActivity::class.java
        )
        for ((id, screen) in entries) {
            click(id)
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun genderSwitchShowsTheOtherListsAndLoadMoreShowsTheRestOfTheLikeList() {
        assertTrue(store.editData.containsAll(store.editAdapter.getItems()))
        // Before the switch, the recommend list shows the first five of likeData.
        assertEquals(store.likeData.take(5), store.recommendAdapter.getItems())
        // The gender switch moves both adapters onto the f-prefixed lists, with three edit items
        // shown.
        click(R.id.iv_gender)
        assertTrue(store.fEditData.containsAll(store.editAdapter.getItems()))
        assertEquals(3, store.editAdapter.getItems().size)
        // tv_action is expected to change the shown edit items only within fEditData, while
        // recommendations show five from fLikeData.
        click(R.id.tv_action)
        assertTrue(store.fEditData.containsAll(store.editAdapter.getItems()))
        assertTrue(store.fLikeData.containsAll(store.recommendAdapter.getItems()))
        assertEquals(5, store.recommendAdapter.getItems().size)

        // After load more and two seconds of looper time, the recommendations hold all of
        // fLikeData, compared as sets.
        store.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoLoadMore()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(store.fLikeData.toSet(), store.recommendAdapter.getItems().toSet())
    }

    @Test
    fun aRecommendedBookIsSearchedByItsTitleAndEveryStoreBookHasChapters() {
        val list = store.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_recommend)!!
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        // The search key is the recommended book's title.
        assertEquals((store.recommendAdapter.getItem(0) as GodMyBookResp).title, intent.getStringExtra("key"))

        // the store's lists and its 热门 rank: each book is found by the app's own source and has a TOC
        val repository = BookRepository()
        val source = BookSource.fromJsonArray(runBlocking { repository.getSourceQuery() }.erpBookUrlJson).getOrThrow().single()
        // Titles and authors from all six store lists plus the ranked page from getDailyBooks;
        // toSet drops pairs listed twice.
        val listed = with(store) { editData + fEditData + hotData + fHotData + likeData + fLikeData }.map { it.title to it.author }
        val ranked = runBlocking { repository.getDailyBooks(1, 1, 20) }.map { it.bBookName to it.authorName }
        for ((name, author) in (listed + ranked).toSet()) runBlocking {
            // The source's searchUrl gets the URL-encoded title in place of {{key}}; a match needs
            // the same name and author.
            val found = SearchModel.books(source, source.searchUrl!!.replace("{{key}}", URLEncoder.encode(name, "UTF-8")))
            val book = found.firstOrNull { it.name == name && it.author == author }
            // The title is the assertion message, so a failure names the book; fetching its info
            // and then its chapter list must both succeed.
            assertTrue(name, book != null && WebBook.getChapterListAwait(source, WebBook.getBookInfoAwait(source, book)).isSuccess)
        }
    }
}
