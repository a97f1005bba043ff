/*
 * Fetches the next page of books for channelId, appends it to mList and republishes the list,
 * calling d.f with 5 before the query and 6 after.
 */
package app.channel

import app.book.repository.BookQuery
import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.model.resp.Pagination
import com.belmetro.read.page.channel.ChannelInfoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun ChannelInfoViewModel.loadMore() {
    androidx.compose.runtime.d.f(5, status)
    // Incremented before the query; loadMoreError decrements it so a failed page is asked for
    // again, e.g. page 2 fails, pageNumber goes back to 1, and the next call requests 2 again.
    pageNumber++
    val pagination = withContext(
        repository.dispatcher,
        BookQuery(channelId, pageNumber, pageSize, repository, null)
            as suspend CoroutineScope.() -> Pagination<BookListResp>
    )
    val list = pagination.bookList
    mList.addAll(list)
    bookListFlow.value = mList
    androidx.compose.runtime.d.f(6, status)
    // A page shorter than the page size is reported with status 8
    if (pageSize > list.size) androidx.compose.runtime.d.f(8, status)
}
