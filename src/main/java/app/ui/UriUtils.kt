package app.ui

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract

/** Uri checks. */
object UriUtils {
    /** True for a content uri of a document tree (a folder picked with the system picker). */
    @JvmStatic
    fun isTreeUri(uri: Uri): Boolean =
        uri.scheme == "content" && uri.pathSegments.firstOrNull() == "tree" ||
            runCatching { DocumentsContract.isTreeUri(uri) }.getOrDefault(false)

    /** A stream of the file at uri, or the failure to open it. */
    @JvmStatic
    fun openInputStream(context: Context, uri: Uri): Result<java.io.InputStream> =
        runCatching { context.contentResolver.openInputStream(uri) ?: error("can't open $uri") }
}
