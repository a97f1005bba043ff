package app.book.repository

import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.model.resp.Pagination
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * One page of a channel's books, as a block for withContext; the continuation argument is not used.
 */
class BookQuery(
    private val channelId: Long,
    private val pageNumber: Int,
    private val pageSize: Int,
    private val repository: BookRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Pagination<BookListResp> {
    override suspend fun invoke(scope: CoroutineScope): Pagination<BookListResp> =
        repository.bookListQuery(channelId, pageNumber, pageSize)
}
