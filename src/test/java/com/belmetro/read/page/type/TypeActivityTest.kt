/*
 * Starts BookServer and opens TypeActivity, whose adapter loads categories of both genders. The
 * test taps a category and checks the TypeListActivity intent it starts. It then sets the view
 * model's loading state to 4 and taps the view that appears, checking that the categories load
 * again.
 */
package com.belmetro.read.page.type

import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BookServer

@RunWith(RobolectricTestRunner::class)
class TypeActivityTest {

    @Test
    fun listsBothGendersCategoriesOpensOneAndRetriesAfterAFailure() {
        BookServer.start()
        val activity = Robolectric.buildActivity(TypeActivity::class.java).setup().get()
        val adapter = activity.adapter
        // Three categories come from the server, two male and one female, in the order asserted
        // below.
        waitFor { adapter.data.size == 3 }
        assertEquals(listOf("玄幻" to "male", "都市" to "male", "古代言情" to "female"), adapter.data.map { it.name to it.type })
        val list = activity.binding.rlvChannel.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

        // Position 2 is the female category, so the extras read gender female and major with that
        // category's name.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TypeListActivity::class.java.name, started.component!!.className)
        assertEquals("female" to "古代言情", started.getStringExtra("gender") to started.getStringExtra("major"))

        // a failed load leaves the error view, whose tap loads the categories again
        ViewModelProvider(activity)[TypeViewModel::class.java].loadingState.value = 4
        assertEquals(0, adapter.data.size)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(0)!!.itemView as FrameLayout).getChildAt(0).performClick()
        waitFor { adapter.data.size == 3 }
    }

    /**
     * Idles and checks up to 500 times with 10 ms sleeps, then fails with an AssertionError.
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
