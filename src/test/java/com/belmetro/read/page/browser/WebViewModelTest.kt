/*
 * Gives WebViewModel a base64 data URL and checks that the decoded bytes land as a .jpg file in a
 * temporary folder. The save runs off the test thread, so the test looks in the folder up to 500
 * times, idling the main looper and sleeping 10 ms between looks.
 */
package com.belmetro.read.page.browser

import android.os.Looper
import android.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aDataUrlImageIsDecodedIntoTheFolder() {
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        WebViewModel(RuntimeEnvironment.getApplication())
            .saveImage("data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP), folder.root.path)
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // A file counts only once it has the .jpg name and some content, so an empty file that
            // was just created is skipped. A match returns from the test.
            val saved = folder.root.listFiles()!!.firstOrNull { it.name.endsWith(".jpg") && it.length() > 0 }
            if (saved != null) return assertArrayEquals(bytes, saved.readBytes())
            Thread.sleep(10)
        }
        throw AssertionError("nothing saved")
    }
}
