/*
 * Loads the current page of books for channelId on the repository dispatcher, using pageNumber and
 * pageSize, and publishes it through bookListFlow between d.f calls with 2 and 3.
 */
package app.channel

import app.book.repository.BookQuery
import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.model.resp.Pagination
import com.belmetro.read.page.channel.ChannelInfoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun ChannelInfoViewModel.initData() {
    androidx.compose.runtime.d.f(2, status)
    val pagination = withContext(
        repository.dispatcher,
        BookQuery(channelId, pageNumber, pageSize, repository, null)
            as suspend CoroutineScope.() -> Pagination<BookListResp>
    )
    pagination.count
    // A fresh mutable copy replaces any earlier list, so loadMore can append later pages to it.
    mList = pagination.bookList.toMutableList()
    bookListFlow.value = mList
    androidx.compose.runtime.d.f(3, status)
}
