/*
 * Tests local import in RssSourceActivity by answering the file picker by hand. pick clicks the
 * import button, returns a file Uri to the activity-for-result it started, and idles the looper. A
 * readable JSON file leads to an ImportRssSourceDialog, whose confirm adds the source to the
 * activity's list. A file that does not exist produces an error toast instead.
 */
package com.belmetro.read.page.rss.source.manage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.belmetro.read.R
import com.belmetro.read.page.association.ImportRssSourceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RssSourceActivityTest {

    /**
     * Checks done after each idle, for up to 500 rounds of 10 ms (about 5 seconds), then fails the
     * test with an AssertionError.
     */
    private fun await(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun pick(activity: RssSourceActivity, file: File) {
        activity.findViewById<android.view.View>(R.id.tv_import_local)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // receiveResult is matched to the request's own intent, so the activity's result handler
        // receives the file Uri with RESULT_OK.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPickedFilesSourcesAreImportedAndListed() {
        val activity = Robolectric.buildActivity(RssSourceActivity::class.java).setup().get()
        // The array holds one source, so the dialog and then the activity's list are each expected
        // to hold exactly one item.
        val file = File(activity.cacheDir, "rss.json").apply { writeText("""[{"sourceUrl":"https://n.example/rss","sourceName":"News"}]""") }
        pick(activity, file)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ImportRssSourceDialog>().single()
        await { dialog.adapter.itemCount == 1 }
        dialog.requireView().findViewById<android.view.View>(R.id.tv_ok)!!.performClick()
        await { activity.adapter.itemCount == 1 }
        assertEquals("News", activity.adapter.getItem(0)!!.sourceName)
    }

    @Test
    fun aFileThatCantBeReadIsReported() {
        val activity = Robolectric.buildActivity(RssSourceActivity::class.java).setup().get()
        // The file is never written, so reading it fails and the activity shows a toast starting
        // with readTextError:.
        pick(activity, File(activity.cacheDir, "missing.json"))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("readTextError:"))
    }
}
