/*
 * Serves a two-item RSS feed from a local test server and drives RssSortActivity against it. The
 * articles load into the activity's list, and tapping one starts ReadRssActivity with that
 * article's link. The load-more button is then checked against the fragment view model's isLoading
 * flag. The serving block counts every fetch in reads, which is how the test tells whether a click
 * on load-more started a request.
 */
package com.belmetro.read.page.rss.article

import testutil.serve
import testutil.await
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.page.rss.read.ReadRssActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class RssSortActivityTest {
    /**
     * Counts each fetch of the feed. It is bumped inside the serving block and read by the test's
     * waits, and the final assertion expects exactly 2.
     */
    private val reads = AtomicInteger()

    // A feed of two articles; each read is counted
    private fun startFeed(): String {
        // The feed URL the activity fetches is the string serve returns with "feed" appended.
        return serve {
            reads.incrementAndGet()
            "<rss><channel><title>站</title>" +
                "<item><title>甲文</title><link>http://a/1</link></item>" +
                "<item><title>乙文</title><link>http://a/2</link></item></channel></rss>"
        } + "feed"
    }

    @Test
    fun theFeedsArticlesAreListedAndOpenAndLoadMoreWaitsForTheRunningLoad() {
        val url = startFeed()
        val intent = Intent(RuntimeEnvironment.getApplication(), RssSortActivity::class.java).putExtra("url", url)
        val screen = Robolectric.buildActivity(RssSortActivity::class.java, intent).setup().get()
        await { screen.articles.value?.size == 2 }
        assertEquals(listOf("甲文", "乙文"), screen.articles.value!!.map { it.title })
        // Measuring and laying out at 1080×1920 creates the view holders; without it
        // findViewHolderForAdapterPosition(1) would return null.
        val list = screen.requireViewById<RecyclerView>(R.id.recycler_view).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(ReadRssActivity::class.java.name to "http://a/2", opened.component!!.className to opened.getStringExtra("link"))
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fl_content) as RssArticlesFragment
        val loadMore = screen.requireViewById<TextView>(R.id.tv_load_more)
        // while a load runs another isn't started
        fragment.viewModel.isLoading = true
        loadMore.performClick()
        fragment.viewModel.isLoading = false
        loadMore.performClick()
        // Worked count: the first load makes 1 read, the click while isLoading is true makes none,
        // and the click after it makes 1 more, so reads reaches 2. Waiting for isLoading to drop
        // as well lets that load finish before the count is checked.
        await { reads.get() == 2 && !fragment.viewModel.isLoading }
        assertEquals(2, reads.get())
    }
}
