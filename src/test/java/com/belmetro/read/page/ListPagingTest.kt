package com.belmetro.read.page

import android.content.Intent
import android.os.Looper
import com.belmetro.read.page.daily.DailyActivity
import com.belmetro.read.page.type.TypeListActivity
import com.chad.library.adapter.base.module.BaseLoadMoreModule.Status
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BookServer

/** The list screens' paging through their load-more rows, on the server stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
class ListPagingTest {

    @Before
    fun startServer() {
        BookServer.start()
    }

    @Test
    fun dailyReplacesThenAppendsAndMarksAFailedLoad() {
        val activity = launch(DailyActivity::class.java, Intent().putExtra("type", 1))
        val adapter = activity.adapter
        // rank 1 holds six books: page 1 replaces the empty list, the row then offers more
        waitFor { adapter.data.size == 6 }
        assertEquals(7, adapter.itemCount)
        adapter.loadMoreModule.h()
        // no second page: done, then nothing more
        waitFor { activity.viewModel().page == 2 && adapter.loadMoreModule.loadMoreStatus == Status.End }
        assertEquals(6, adapter.data.size)

        val failing = launch(DailyActivity::class.java, Intent().putExtra("type", 99))
        // a failed first page leaves the list to the error view (state 4)
        waitFor { failing.viewModel().loadStatus.value == 4 && failing.adapter.data.isEmpty() }
    }

    @Test
    fun typeListWaitsOnAShortPageThenAsksForTheNext20() {
        val activity = launch(TypeListActivity::class.java, Intent().putExtra("major", "玄幻"))
        val adapter = activity.adapter
        waitFor { adapter.data.size == 2 }
        assertEquals(listOf("天道图书馆", "剑来风雪"), adapter.data.map { it.bName })
        activity.binding.recyclerView.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        shadowOf(Looper.getMainLooper()).idle()
        // two rows don't fill the screen, so the row does not load by itself
        assertEquals(Status.Complete, adapter.loadMoreModule.loadMoreStatus)
        adapter.loadMoreModule.h()
        // offset 20 of two books gives none: paging ends
        waitFor { adapter.loadMoreModule.loadMoreStatus == Status.End }
        assertEquals(40, activity.viewModel.pageSize)
    }

    private fun <A : android.app.Activity> launch(cls: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()

    private fun DailyActivity.viewModel() =
        androidx.lifecycle.ViewModelProvider(this)[com.belmetro.read.page.daily.DailyViewModel::class.java]

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
