/*
 * Exercises HandleFileViewModel's two asynchronous operations: saveToLocal into a temporary folder
 * and upload to the local BookServer. Both report through callbacks, so await idles the main
 * looper and polls up to 3000 times. If nothing arrives, it fails with the model's error message.
 * The save test covers a byte array, a String, and a map that is written as JSON.
 */
package com.belmetro.read.page.document

import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BookServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HandleFileViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val model = HandleFileViewModel(RuntimeEnvironment.getApplication())

    /**
     * Returns the first non-null value read. Adding the error message to the failure shows whether
     * the operation failed or just stalled.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer: ${model.errorMessage.value}")
    }

    private fun save(name: String, data: Any): Uri {
        var saved: Uri? = null
        model.saveToLocal(Uri.fromFile(folder.root), name, data) { saved = it }
        return await { saved }
    }

    @Test
    fun savesBytesTextAndJsonReplacingASameNamedFile() {
        // Bytes are written as they are: 97 and 98 read back as ab.
        assertEquals("ab", String(java.io.File(save("a.bin", byteArrayOf(97, 98)).path!!).readBytes()))
        save("b.txt", "a longer first text")
        // Saving under an existing name replaces the file. Only the JSON remains, with nothing of
        // the longer first text after it, and the folder still holds just two files.
        val json = save("b.txt", mapOf("k" to 1))
        assertEquals("""{"k":1}""", java.io.File(json.path!!).readText())
        assertEquals(listOf("a.bin", "b.txt"), folder.root.list()!!.sorted())
    }

    @Test
    fun uploadGivesTheLinkTheServiceAnswers() {
        BookServer.start()
        var link: String? = null
        model.upload("note.txt", "uploaded text", "text/plain") { link = it }
        val url = await { link }
        // The returned link is fetched over HTTP and must serve the uploaded text back.
        assertEquals("uploaded text", URL(url).readText())
    }
}
