/*
 * Loads a remote folder listing and adds chosen books to the shelf through execute, passing
 * results and errors to helper functions in app.remotebook. Listings reach the UI through
 * dataFlow: while it is collected, dataCallback is set, and setItems or clear pushes into the
 * flow. When collection ends, dataCallback goes back to null.
 */
package com.belmetro.read.page.book.import_.remote

import android.app.Application
import app.remotebook.addToBookshelfCoroutine
import app.remotebook.addToBookshelfErrorHandler
import app.remotebook.addToBookshelfFinallyCoroutine
import app.remotebook.loadRemoteBookListCoroutine
import app.remotebook.loadRemoteBookListErrorHandler
import app.remotebook.loadRemoteBookListFailCoroutine
import app.remotebook.loadRemoteBookListSuccessCoroutine
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.remote.RemoteBook
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/** The WebDav book folder's entries, sent to dataFlow as they are loaded. */
class RemoteBookViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Null whenever dataFlow has no active collector.
     */
    var dataCallback: DataCallback? = null

    /**
     * callbackFlow runs this block for each collector, so a second collector would replace
     * dataCallback with its own.
     */
    val dataFlow = callbackFlow<List<RemoteBook>> {
        dataCallback = object : DataCallback {
            override fun setItems(remoteFiles: List<RemoteBook>) {
                // trySend never suspends; it sends nothing if the channel buffer is full. A copy
                // is sent so later changes to the caller's list don't reach the collector.
                trySend(remoteFiles.toList())
            }

            override fun clear() {
                trySend(emptyList())
            }
        }
        // awaitClose keeps the flow open until the collector cancels, then clears dataCallback so
        // nothing is pushed into the closed channel.
        awaitClose { dataCallback = null }
    }

    /** Lists the folder at path (the root when null); loadCallback hears whether that worked. */
    fun loadRemoteBookList(path: String?, loadCallback: (Boolean) -> Unit) {
        execute { loadRemoteBookListCoroutine(this@RemoteBookViewModel, path) }
            .onError {
                loadRemoteBookListErrorHandler(this@RemoteBookViewModel, it)
                loadRemoteBookListFailCoroutine(loadCallback)
            }
            .onSuccess { loadRemoteBookListSuccessCoroutine(loadCallback) }
    }

    fun addToBookshelf(remoteBooks: HashSet<RemoteBook>, finally: () -> Unit) {
        execute { addToBookshelfCoroutine(remoteBooks) }
            .onError { addToBookshelfErrorHandler(this@RemoteBookViewModel, it) }
            .onFinally { addToBookshelfFinallyCoroutine(finally) }
    }

    interface DataCallback {
        fun setItems(remoteFiles: List<RemoteBook>)
        fun clear()
    }
}
