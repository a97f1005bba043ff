package app.ui

import android.net.Uri
import android.provider.DocumentsContract

/** Uri checks. */
object UriUtils {
    /** True for a content uri of a document tree (a folder picked with the system picker). */
    @JvmStatic
    fun isTreeUri(uri: Uri): Boolean =
        uri.scheme == "content" && uri.pathSegments.firstOrNull() == "tree" ||
            runCatching { DocumentsContract.isTreeUri(uri) }.getOrDefault(false)
}
