package app.remotebook

import kotlinx.coroutines.flow.FlowCollector
import com.google.android.gms.internal.ads.zl
import com.belmetro.read.model.remote.RemoteBook
import com.belmetro.read.page.book.import_.remote.RemoteBookActivity

class InitDataCollector(private val activity: RemoteBookActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The unchecked cast requires every emission to be a List<RemoteBook>.
        val books = value as List<RemoteBook>
        activity.binding.refreshProgressBar.setAutoLoading(false)
        // 0 is View.VISIBLE and 8 is View.GONE, so the message shows only for an empty list.
        activity.binding.tvEmptyMsg.setVisibility(if (books.isEmpty()) 0 else 8)
        activity.adapter.setItems(books)
        zl.b(500L)
        return Unit
    }
}
