/*
 * Applies each emitted remote book list to the activity: it stops the refresh spinner's auto
 * loading, shows the empty message when needed and hands the list to the adapter.
 */
package app.remotebook

import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import com.belmetro.read.model.remote.RemoteBook
import com.belmetro.read.page.book.import_.remote.RemoteBookActivity

class InitDataCollector(private val activity: RemoteBookActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a List fails this cast; the element type is not checked here because
        // of erasure.
        val books = value as List<RemoteBook>
        activity.binding.refreshProgressBar.setAutoLoading(false)
        // The message shows only for an empty list.
        activity.binding.tvEmptyMsg.setVisibility(if (books.isEmpty()) View.VISIBLE else View.GONE)
        activity.adapter.setItems(books)
        // This pause lets the conflated upstream drop intermediate lists, so the screen refreshes
        // about every 500 ms at most, always with the newest list.
        delay(500L)
        return Unit
    }
}
