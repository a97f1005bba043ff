package app.remotebook

import android.view.View
import aj.f_2
import kotlinx.coroutines.delay
import com.belmetro.read.model.remote.RemoteBook
import com.belmetro.read.page.book.import_.remote.RemoteBookActivity

class InitDataCollector(private val activity: RemoteBookActivity) : f_2<Any?> {
    override suspend fun emit(value: Any?) {
        // The unchecked cast requires every emission to be a List<RemoteBook>.
        val books = value as List<RemoteBook>
        activity.binding.refreshProgressBar.setAutoLoading(false)
        // The message shows only for an empty list.
        activity.binding.tvEmptyMsg.setVisibility(if (books.isEmpty()) View.VISIBLE else View.GONE)
        activity.adapter.setItems(books)
        delay(500L)
        return Unit
    }
}
