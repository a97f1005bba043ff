package app.book.repository

import com.belmetro.read.model.resp.Default
import com.belmetro.read.net.api.GodApiResult
import kotlinx.coroutines.CoroutineScope

/**
 * The books of a category between the offsets start and end, as a block for withContext.
 */
class BookListRequest(
    private val gender: String,
    private val major: String,
    private val type: String,
    private val start: Int,
    private val end: Int
) : suspend (CoroutineScope) -> GodApiResult<Default> {
    override suspend fun invoke(scope: CoroutineScope): GodApiResult<Default> =
        BookRepository().getCategoryBooks(gender, major, type, start, end - start)
}
