package app.book.repository

import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.model.resp.Pagination
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * One page of a rank list, as a block for withContext; the continuation argument is not used.
 */
class FetchPageCoroutine(
    private val type: Int,
    private val page: Int,
    private val pageSize: Int,
    private val repository: BookRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Pagination<BookListResp> {
    override suspend fun invoke(scope: CoroutineScope): Pagination<BookListResp> =
        repository.bookRankQuery(type, page, pageSize)
}
