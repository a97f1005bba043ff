package app.ui

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.InputStream

/** A file or folder, on disk (file uri) or behind a document uri. */
data class FileDoc(
    val name: String,
    val isDir: Boolean,
    val size: Long,
    val lastModified: Long,
    val uri: Uri
) {
    companion object {
        fun fromFile(file: File) = FileDoc(file.name, file.isDirectory, file.length(), file.lastModified(), Uri.fromFile(file))

        fun fromDocumentFile(doc: DocumentFile) =
            FileDoc(doc.name ?: "", doc.isDirectory, doc.length(), doc.lastModified(), doc.uri)

        /** The doc at uri: a file uri's file, or a document (a tree uri is its folder). */
        fun fromUri(context: Context, uri: Uri): FileDoc = if (uri.scheme == "file") fromFile(File(uri.path!!)) else
            fromDocumentFile(
                (if (UriUtils.isTreeUri(uri)) DocumentFile.fromTreeUri(context, uri) else DocumentFile.fromSingleUri(context, uri))!!
            )
    }
}

/** The entries of the folder fileDoc that filter lets through. */
fun filterDocs(fileDoc: FileDoc, filter: (FileDoc) -> Boolean): List<FileDoc> =
    if (fileDoc.uri.scheme == "file") {
        File(fileDoc.uri.path!!).listFiles()?.map { FileDoc.fromFile(it) }?.filter(filter) ?: emptyList()
    } else {
        DocumentFile.fromTreeUri(global.AppContext.get(), fileDoc.uri)?.listFiles()
            ?.map { FileDoc.fromDocumentFile(it) }?.filter(filter) ?: emptyList()
    }

/** Opens the file at uri and hands its doc and stream to success; a failure is shown as a toast. */
fun Context.readUri(uri: Uri, success: (FileDoc, InputStream) -> Unit) {
    runCatching {
        val doc = FileDoc.fromUri(this, uri)
        success(doc, contentResolver.openInputStream(uri) ?: error("can't open $uri"))
    }.onFailure {
        ToastUtils.show(this, "readUri error: ${it.localizedMessage}")
    }
}
