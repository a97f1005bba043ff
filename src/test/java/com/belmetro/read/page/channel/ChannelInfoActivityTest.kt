/*
 * Runs ChannelInfoActivity against the Relay test server. The first test uses a channel whose
 * first page has three books and whose second page is empty. The second takes the relay down to
 * reach the error view, then retries. Both tests read the activity's adapter and view model
 * directly and wait through waitFor, which idles the main looper until a condition holds.
 */
package com.belmetro.read.page.channel

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.Relay

@RunWith(RobolectricTestRunner::class)
class ChannelInfoActivityTest {

    @Before
    fun startServer() {
        // Relay starts before every test. Its down flag is shared, so the error test sets it back
        // before it retries.
        Relay.start()
    }

    @Test
    fun listsTheChannelsBooksAndLoadsMoreUntilAShortPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChannelInfoActivity::class.java)
            .putExtra("bookTypeId", 1L).putExtra("channelName", "玄幻")
        val activity = Robolectric.buildActivity(ChannelInfoActivity::class.java, intent).setup().get()
        val adapter = activity.adapter
        waitFor { adapter.data.size == 3 }
        // The first page fills the adapter in server order.
        assertEquals(listOf("星河剑主", "万古灵尊", "荒域神帝"), adapter.data.map { it.bBookName })

        // the second page is empty: the list stays, the page is kept and paging ends
        val model = activity.viewModel.value
        adapter.loadMoreModule.h()
        // Status 8 is where the model settles after asking for the empty second page.
        waitFor { model.status.value == 8 }
        assertEquals(2, model.pageNumber)
        assertEquals(3, adapter.data.size)
    }

    @Test
    fun theErrorViewLoadsTheFirstPageAgain() {
        // With the relay down, the first load fails and the model reaches status 4.
        Relay.down = true
        val intent = Intent(RuntimeEnvironment.getApplication(), ChannelInfoActivity::class.java).putExtra("bookTypeId", 2L)
        val activity = Robolectric.buildActivity(ChannelInfoActivity::class.java, intent).setup().get()
        waitFor { activity.viewModel.value.status.value == 4 }
        Relay.down = false
        // The flag is cleared before the click so the retry can succeed. Laying out the list
        // creates its first child, whose own first child is then clicked.
        activity.binding.recyclerView.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        (activity.binding.recyclerView.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Channel 2 returns two books once the relay is back, which shows the click loaded the
        // first page again.
        waitFor { activity.adapter.data.size == 2 }
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
