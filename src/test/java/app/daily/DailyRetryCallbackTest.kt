/*
 * Drives DailyActivity's paging by hand. Each case launches the activity with a type extra and
 * pumps the main looper until a view-model state is reached. It then calls a() on a
 * DailyRetryCallback built around that activity and checks the load status and page number that
 * follow. Type 1 has six books loaded before the call. Type 99 is the case whose status ends at 7
 * with the page left at 1.
 */
package app.daily

import android.content.Intent
import android.os.Looper
import com.belmetro.read.page.daily.DailyActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BookServer

/** The daily screen's load-more piece on its view model: a short page ends paging, a failure rolls the page back. */
@RunWith(RobolectricTestRunner::class)
class DailyRetryCallbackTest {

    @Before
    fun startServer() {
        // Started before every test so that each activity's loads have a server to reach.
        BookServer.start()
    }

    @Test
    fun shortPageEndsPagingAndAFailedPageIsAskedAgain() {
        val activity = launch(1)
        waitFor { activity.adapter.data.size == 6 }
        // The call is made only after the six first-page rows are in, so the page asserted next is
        // the one after that first page.
        DailyRetryCallback(activity).a()
        // rank 1 has no second page: 6 (done) then 8 (no more)
        waitFor { activity.viewModel.loadStatus.value == 8 }
        assertEquals(2, activity.viewModel.page)

        val failing = launch(99)
        // Any non-null status means the first load has settled, whatever its outcome, before a()
        // is called on the second activity.
        waitFor { failing.viewModel.loadStatus.value != null }
        DailyRetryCallback(failing).a()
        waitFor { failing.viewModel.loadStatus.value == 7 }
        assertEquals(1, failing.viewModel.page)
    }

    private fun launch(type: Int): DailyActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DailyActivity::class.java).putExtra("type", type)
        return Robolectric.buildActivity(DailyActivity::class.java, intent).setup().get()
    }

    /**
     * Each round runs queued main-looper work, checks, then sleeps 10 ms. That allows up to 500
     * rounds, about five seconds plus idle time, before failing. The sleep gives background loads
     * time to post their results.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
