/*
 * Opens the edit screen with no book and writes five bytes to a cache file. It answers the cover
 * picker with that file's URI, then checks the form's cover path and the copied bytes.
 */
package app.bookinfo.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.belmetro.read.page.book.info.edit.BookInfoEditActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A cover picked from the gallery is copied into the cache, named by its MD5, and the form points at the copy. */
@RunWith(RobolectricTestRunner::class)
class CoverImageCopierTest {

    @Test
    fun pickedCoverIsCopiedUnderItsHash() {
        val activity = Robolectric.buildActivity(BookInfoEditActivity::class.java, Intent()).setup().get()
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        val picked = File(activity.cacheDir, "picked.png").apply { writeBytes(bytes) }
        activity.binding.tvSelectCover.performClick()
        // The select-cover click starts an activity for result. Replaying its intent with
        // RESULT_OK and a data URI delivers the pick to the screen.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idle()

        val path = activity.binding.tieCoverUrl.text.toString()
        // The expected name is fixed for these five bytes, so other input bytes need another name.
        assertTrue(path, path.endsWith("/covers/7cfdd07889b3295d6a550914ab35e068.png"))
        assertArrayEquals(bytes, File(path).readBytes())
    }
}
