/*
 * Starts the local BookServer, opens ChannelActivity and checks the channel list it fetches. There
 * must be three rows, the second showing its name and book count, and tapping a row starts
 * ChannelInfoActivity with that channel's id and name. waitFor polls a condition while idling the
 * main looper, since rows arrive after the request returns.
 */
package com.belmetro.read.page.channel

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BookServer

@RunWith(RobolectricTestRunner::class)
class ChannelActivityTest {

    @Test
    fun listsTheChannelsWithTheirCountsAndOpensOne() {
        BookServer.start()
        val activity = Robolectric.buildActivity(ChannelActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.belmetro.read.R.id.rlv_channel)!!
        waitFor { (list.adapter?.itemCount ?: 0) == 3 }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // Position 1 is the second channel; its row is bound only after the manual layout above.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("都市", row.findViewById<android.widget.TextView>(com.belmetro.read.R.id.tv_name)!!.text)
        assertEquals("2本", row.findViewById<android.widget.TextView>(com.belmetro.read.R.id.tv_count)!!.text)

        row.performClick()
        val started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChannelInfoActivity::class.java.name, started.component!!.className)
        // These are the extras the next screen gets: the channel id as a Long and its display
        // name.
        assertEquals(2L, started.getLongExtra("bookTypeId", 0))
        assertEquals("都市", started.getStringExtra("channelName"))
    }

    /**
     * Makes 500 tries, 10 ms apart, so about five seconds plus idle time pass before it fails.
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
