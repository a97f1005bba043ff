/*
 * Opens ImportOnLineBookFileDialog for an EPUB link on a local port where nothing is expected to
 * answer, and waits for its one file row. It then taps that row and expects an alert whose message
 * names the file.
 */
package com.belmetro.read.page.association

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ImportOnLineBookFileDialogTest {

    @Test
    fun tappingAFileTheShelfCantReadAsksFirst() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ImportOnLineBookFileDialog()
        // Port 1 on the loopback address is used, and the test still expects a single row for the
        // file named in the link.
        dialog.arguments = bundleOf("bookUrl" to "http://127.0.0.1:1/files/story.epub")
        dialog.show(host.supportFragmentManager, "files")
        var tries = 0
        // Tries at most 500 times, idling the main looper and sleeping 10 ms between checks, so it
        // gives up after about five seconds and the tap below then fails on a missing view holder.
        while (tries++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (dialog.adapter.itemCount == 1) break
            Thread.sleep(10)
        }
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        val message = alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        // The message is passed as the assertion text, so a failure shows what the alert actually
        // said.
        assertTrue(message, message.contains("story.epub"))
    }
}
