/*
 * Receives the picked file and its stream and copies it into external app storage, or internal
 * storage if that is absent. The fragment then records the absolute path.
 */
package app.cover

import android.net.Uri
import app.ui.FileDoc
import app.ui.ToastUtils
import com.belmetro.read.page.config.CoverConfigFragment
import java.io.File
import java.io.InputStream

/** Copies the picked default cover into the app's files ("covers") and keeps its path under key. */
class CoverImageCallback(private val fragment: CoverConfigFragment, private val uri: Uri, private val key: String) :
    (FileDoc, InputStream) -> Unit {
    override fun invoke(doc: FileDoc, input: InputStream) {
        // Errors while copying are toasted, not thrown.
        runCatching {
            val context = fragment.requireContext()
            // A name with no dot yields the whole name as extension.
            val file = File(context.getExternalFilesDir(null) ?: context.filesDir, "covers/$key.${doc.name.substringAfterLast(".")}")
            file.parentFile?.mkdirs()
            input.use { src -> file.outputStream().use { src.copyTo(it) } }
            fragment.putImagePath(key, file.absolutePath)
        }.onFailure { ToastUtils.show(fragment, it.localizedMessage) }
    }
}
