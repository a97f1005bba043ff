package app.type.ui

import android.content.Intent
import android.os.Looper
import com.belmetro.read.page.type.TypeListActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BookServer

/** The category list's load-more piece on its model: the next 20 from the offset, ending on a short page. */
@RunWith(RobolectricTestRunner::class)
class TypeListRetryListenerTest {

    @Before
    fun startServer() {
        BookServer.start()
    }

    @Test
    fun nextOffsetIsAskedAndAShortPageEndsPaging() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, TypeListActivity::class.java).putExtra("major", "玄幻")
        val activity = Robolectric.buildActivity(TypeListActivity::class.java, intent).setup().get()
        waitFor { activity.viewModel.loadingState.value == 3 }
        TypeListRetryListener(activity).onLoadMore()
        // 玄幻 holds two books, so offset 20 gives none: 6 (done) then 8 (no more)
        waitFor { activity.viewModel.loadingState.value == 8 }
        assertEquals(40, activity.viewModel.pageSize)
        assertEquals(2, activity.viewModel.mList.size)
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
