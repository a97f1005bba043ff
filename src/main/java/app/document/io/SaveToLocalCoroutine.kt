/*
 * Converts a payload to bytes and writes it as fileName into a Storage Access Framework tree or a
 * FileResolver-chosen local File, returning the written file's Uri.
 */
package app.document.io

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.ui.DocumentWriter
import app.ui.FileResolver
import app.ui.GsonHolder
import app.ui.UriUtils
import com.belmetro.read.page.document.HandleFileViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class SaveToLocalCoroutine(
    private val data: Any,
    private val uri: android.net.Uri,
    private val model: HandleFileViewModel,
    private val fileName: String
) : suspend (CoroutineScope) -> Uri {

    override suspend fun invoke(scope: CoroutineScope): android.net.Uri {
        // ByteArray passes as is, a File is read whole into memory, and any other non-String type
        // becomes Gson JSON.
        val bytes = when (val d = data) {
            is ByteArray -> d
            is File -> d.readBytes()
            is String -> d.toByteArray(Charsets.UTF_8)
            else -> GsonHolder.getGson().toJson(d).toByteArray(Charsets.UTF_8)
        }

        return if (UriUtils.isTreeUri(uri)) {
            // The !! here and on createFile turn a null result into a NullPointerException.
            val folder = DocumentFile.fromTreeUri(model.context, uri)!!
            // A same-named file is written over (DocumentWriter truncates it), so it keeps its data
            // until the new bytes are written.
            val file = folder.findFile(fileName) ?: folder.createFile("", fileName)!!
            DocumentWriter.write(file, model.context, bytes)
            file.uri
        } else {
            // A Uri without a path falls back to its full string as the file path.
            val src = File(uri.path ?: uri.toString())
            val resolved = FileResolver.resolve(src, fileName)
            resolved.writeBytes(bytes)
            Uri.fromFile(resolved)
        }
    }
}
