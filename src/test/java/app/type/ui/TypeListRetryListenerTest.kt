/*
 * Both tests open TypeListActivity for one category against Relay, which serves two books; setting
 * Relay.down before a load makes that load fail. The first test fails the first load and taps the
 * error view to load again. The second test fails a later page reached through h() on the
 * load-more module. It calls h() again with Relay back up and checks the list still holds only the
 * first two books, in order.
 */
package app.type.ui

import android.content.Intent
import android.view.ViewGroup
import com.belmetro.read.page.type.TypeListActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.Relay
import testutil.await

/** The category list's first load, failed: its error view loads again. */
@RunWith(RobolectricTestRunner::class)
class TypeListRetryListenerTest {

    @Before
    fun startServer() {
        // Started before each test so every load has a server.
        Relay.start()
    }

    @Test
    fun aFailedFirstLoadShowsTheErrorViewWhoseTapLoadsAgain() {
        Relay.down = true
        val intent = Intent(RuntimeEnvironment.getApplication(), TypeListActivity::class.java).putExtra("major", "玄幻")
        val activity = Robolectric.buildActivity(TypeListActivity::class.java, intent).setup().get()
        await { activity.viewModel.loadingState.value == 4 }
        Relay.down = false
        // Layout at 1080 by 1920 creates the error view as child 0; its first child is the view
        // that takes the tap.
        activity.binding.recyclerView.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        (activity.binding.recyclerView.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        await { activity.adapter.data.size == 2 }
    }

    @Test
    fun aFailedNextPageIsAskedAgainFromTheSameOffset() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TypeListActivity::class.java).putExtra("major", "玄幻")
        val activity = Robolectric.buildActivity(TypeListActivity::class.java, intent).setup().get()
        await { activity.adapter.data.size == 2 }
        Relay.down = true
        activity.adapter.loadMoreModule.h()
        // State 7 marks the failed later page. Once Relay is back, the second call ends in 8
        // without duplicating or reordering the two books.
        await { activity.viewModel.loadingState.value == 7 }
        Relay.down = false
        activity.adapter.loadMoreModule.h()
        await { activity.viewModel.loadingState.value == 8 }
        assertEquals(listOf("天道图书馆", "剑来风雪"), activity.adapter.data.map { it.bName })
    }
}
