package app.read.config

import http.HttpClients as HttpClientHolder
import com.google.android.gms.internal.ads.pg0
import com.belmetro.read.page.book.read.config.BgTextConfigDialog

/**
 * Downloads the body at url through pg0.d using the shared HTTP client and passes the bytes to the
 * dialog's importBytes.
 */
private suspend fun netConfigFetch(url: String, dialog: BgTextConfigDialog) {
    val client = HttpClientHolder.client()
    val bytes = pg0.d({ url(url) }, 0, client).bytes()
    dialog.importBytes(bytes)
}
