/*
 * Called with the picked document and its open stream. The copy goes to external app files, or to
 * internal files when external storage is unavailable.
 */
package app.config

import android.net.Uri
import app.ui.FileDoc
import app.ui.ToastUtils
import com.belmetro.read.page.config.WelcomeConfigFragment
import java.io.File
import java.io.InputStream

/** Copies the picked welcome image into the app's files ("covers") and keeps its path under key. */
class SaveImagePathBlock(private val fragment: WelcomeConfigFragment, private val uri: Uri, private val key: String) :
    (FileDoc, InputStream) -> Unit {
    override fun invoke(doc: FileDoc, input: InputStream) {
        // Any failure, I/O included, becomes a toast instead of an exception.
        runCatching {
            // The extension is the text after the name's last dot, so bg.jpg under key w becomes
            // covers/w.jpg.
            val file = File(fragment.requireContext().getExternalFilesDir(null) ?: fragment.requireContext().filesDir, "covers/$key.${doc.name.substringAfterLast(".")}")
            file.parentFile?.mkdirs()
            input.use { src -> file.outputStream().use { src.copyTo(it) } }
            fragment.putImagePath(key, file.absolutePath)
        }.onFailure { ToastUtils.show(fragment, it.localizedMessage) }
    }
}
