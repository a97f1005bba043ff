package app.ui

import android.content.Context
import android.net.Uri

/** The text of the file or document at uri, read as UTF-8. */
fun Context.readText(uri: Uri): String =
    contentResolver.openInputStream(uri)?.use { it.reader(Charsets.UTF_8).readText() }
        ?: error("can't open $uri")
