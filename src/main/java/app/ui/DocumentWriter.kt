package app.ui

import android.content.Context
import androidx.documentfile.provider.DocumentFile

/** Writes bytes into a document, replacing what it held. */
object DocumentWriter {
    @JvmStatic
    fun write(file: DocumentFile, context: Context, bytes: ByteArray) {
        context.contentResolver.openOutputStream(file.uri, "wt")!!.use { it.write(bytes) }
    }
}
