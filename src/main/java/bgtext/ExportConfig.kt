/*
 * ExportConfigTask opens an output stream for fileName and writes a zip with one entry: the
 * current read config serialized by Gson. That stream is a document in a picked tree for a content
 * uri, or a plain file otherwise. ExportSuccessAction and ExportErrorAction report the outcome as
 * toasts, naming the file or the error.
 */
package bgtext

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.ui.FileResolver
import app.ui.toastOnUi
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.page.book.read.config.BgTextConfigDialog
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.Continuation

/** Writes the selected read style as a zip (its readConfig.json) named fileName into the folder uri (a tree or a path). */
class ExportConfigTask(
    private val dialog: BgTextConfigDialog, private val uri: Uri, private val fileName: String, continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // requireContext throws while the dialog is detached, which ends the task before any file
        // is made.
        val context = dialog.requireContext()
        // Any other scheme is taken as a path; if the uri has no path, the whole uri string is
        // used.
        val out = if (uri.scheme == "content") {
            val dir = DocumentFile.fromTreeUri(context, uri) ?: error("can't open $uri")
            // An existing file of that name is reused, so a repeat export writes over it.
            val doc = dir.findFile(fileName) ?: dir.createFile("", fileName) ?: error("can't create $fileName")
            context.contentResolver.openOutputStream(doc.uri) ?: error("can't write $fileName")
        } else {
            // resolve first makes the missing folders and an empty file.
            FileResolver.resolve(File(uri.path ?: uri.toString()), fileName).outputStream()
        }
        // use closes the zip, and with it the underlying stream, on failure too.
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("readConfig.json"))
            // toByteArray encodes the JSON as UTF-8.
            zip.write(Gson().toJson(ReadBookConfig.config).toByteArray())
            zip.closeEntry()
        }
    }
}

/** Exported: the file's name is shown. */
class ExportSuccessAction(private val dialog: BgTextConfigDialog, private val fileName: String, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Any?) -> Unit {
    /**
     * context is null once the dialog is detached, and then no toast is shown.
     */
    override suspend fun invoke(scope: CoroutineScope, value: Any?) {
        dialog.context?.toastOnUi("导出成功, 文件名为 $fileName")
    }
}

/** Failed: the error is shown. */
class ExportErrorAction(private val dialog: BgTextConfigDialog, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        dialog.context?.toastOnUi("导出失败:${error.localizedMessage}")
    }
}
