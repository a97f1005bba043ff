/*
 * Reloads a WebDav folder listing: it clears the view model's callback, fetches books for the
 * given path, or for the root URL when the path is null, then passes the result to the callback.
 */
package app.remotebook

import com.belmetro.read.model.remote.RemoteBookWebDav
import com.belmetro.read.page.book.import_.remote.RemoteBookViewModel

suspend fun loadRemoteBookListCoroutine(viewModel: RemoteBookViewModel, path: String?) {
    val callback = viewModel.dataCallback
    if (callback != null) {
        callback.clear()
    }
    // If this fetch throws, the callback stays cleared.
    val bookList = RemoteBookWebDav.getRemoteBookList(path ?: RemoteBookWebDav.getRootBookUrl())
    val callback2 = viewModel.dataCallback
    if (callback2 != null) {
        callback2.setItems(bookList)
    }
}
