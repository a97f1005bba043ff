package app.remotebook

import aj.f_2
import kotlinx.coroutines.delay
import com.belmetro.read.model.remote.RemoteBook
import com.belmetro.read.page.book.import_.remote.RemoteBookActivity

class InitDataCollector(private val activity: RemoteBookActivity) : f_2<Any?> {
    override suspend fun emit(value: Any?) {
        // The unchecked cast requires every emission to be a List<RemoteBook>.
        val books = value as List<RemoteBook>
        activity.binding.refreshProgressBar.setAutoLoading(false)
        // 0 is View.VISIBLE and 8 is View.GONE, so the message shows only for an empty list.
        activity.binding.tvEmptyMsg.setVisibility(if (books.isEmpty()) 0 else 8)
        activity.adapter.setItems(books)
        delay(500L)
        return Unit
    }
}
