/*
 * Wraps the book service and category service calls in suspend functions that switch to the
 * injected dispatcher, Dispatchers.IO by default. Each book-service call here puts its arguments
 * into a HashMap, adds status 4 and turns the map into a JSON body with buildRequestBody. It then
 * returns what apiData() gives for the response. The category calls instead return the
 * GodApiResult as received. Extension functions in the other files of this package reuse
 * dispatcher and buildRequestBody, which is why both are internal.
 */
package app.book.repository

import app.network.ApiClients
import app.ui.GsonHolder
import com.belmetro.read.model.resp.AppUpdateResp
import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.model.resp.Default
import com.belmetro.read.model.resp.FeedResp
import com.belmetro.read.model.resp.Male
import com.belmetro.read.model.resp.Pagination
import com.belmetro.read.model.resp.SourceResp
import com.belmetro.read.model.resp.UserResp
import com.belmetro.read.net.api.GodApiResult
import com.belmetro.read.sql.entities.PayEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class BookRepository(
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // Serialises the request parameters into a JSON request body
    internal fun buildRequestBody(map: HashMap<String, Any?>) = GsonHolder.getGson().toJson(map)
        .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())

    /**
     * Sends both the sign-in token and the user id. The UserResp comes from apiData() on the
     * queryUser response.
     */
    suspend fun userQuery(idToken: String, userId: Long): UserResp = withContext(dispatcher) {
        val map = HashMap<String, Any?>().apply {
            this["idToken"] = idToken
            this["userId"] = userId
            this["status"] = 4
        }
        ApiClients.bookService.queryUser(buildRequestBody(map)).apiData()
    }

    /**
     * Takes no arguments, so its body holds only the status field.
     */
    suspend fun checkAppUpdate(): AppUpdateResp = withContext(dispatcher) {
        val map = HashMap<String, Any?>().apply { this["status"] = 4 }
        ApiClients.bookService.checkAppUpdate(buildRequestBody(map)).apiData()
    }

    // Sends a stored purchase to the server again
    suspend fun savePay(payEntity: PayEntity): Default = goPay(payEntity)

    // The book-source list and its version
    suspend fun getSourceQuery(): SourceResp = withContext(dispatcher) {
        val map = HashMap<String, Any?>().apply { this["status"] = 4 }
        ApiClients.bookService.getKuaiKanSourceList(buildRequestBody(map)).apiData()
    }

    /**
     * The type value is passed through unchanged, with no check on its range here.
     */
    suspend fun feedbackQuery(content: String, type: Int, userId: Long): Default = withContext(dispatcher) {
        val map = HashMap<String, Any?>().apply {
            this["content"] = content
            this["type"] = type
            this["userId"] = userId
            this["status"] = 4
        }
        ApiClients.bookService.submitFeedback(buildRequestBody(map)).apiData()
    }

    /**
     * The page argument goes out under the key pageNumber, as in the paged rank and channel
     * queries below.
     */
    suspend fun userFeedQuery(page: Int, pageSize: Int, userId: Long): List<FeedResp> = withContext(dispatcher) {
        val map = HashMap<String, Any?>().apply {
            this["pageNumber"] = page
            this["pageSize"] = pageSize
            this["userId"] = userId
            this["status"] = 4
        }
        ApiClients.bookService.getUserFeedback(buildRequestBody(map)).apiData()
    }

    // One page of the rank list of the given type
    suspend fun bookRankQuery(type: Int, page: Int, pageSize: Int): Pagination<BookListResp> = withContext(dispatcher) {
        val map = HashMap<String, Any?>().apply {
            this["type"] = type
            this["pageNumber"] = page
            this["pageSize"] = pageSize
            this["status"] = 4
        }
        ApiClients.bookService.queryBookRank(buildRequestBody(map)).apiData()
    }

    /**
     * Reuses bookRankQuery and keeps only its bookRankList, dropping the paging data. The
     * dispatcher switch happens inside bookRankQuery.
     */
    suspend fun getDailyBooks(type: Int, page: Int, pageSize: Int): List<BookListResp> =
        bookRankQuery(type, page, pageSize).bookRankList

    // One page of the books of a channel
    suspend fun bookListQuery(bookTypeId: Long, page: Int, pageSize: Int): Pagination<BookListResp> = withContext(dispatcher) {
        val map = HashMap<String, Any?>().apply {
            this["bookTypeId"] = bookTypeId
            this["pageNumber"] = page
            this["pageSize"] = pageSize
            this["status"] = 4
        }
        ApiClients.bookService.getBookList(buildRequestBody(map)).apiData()
    }

    /**
     * Unlike the book-service calls, this returns the GodApiResult itself without apiData(), so
     * handling the result is left to the caller.
     */
    suspend fun categoryRequest(): GodApiResult<Male> = withContext(dispatcher) {
        ApiClients.categoryService.getCategoryStatistics()
    }

    // Books of a category from offset start, at most limit of them, ordered by type (hot, new, ...)
    suspend fun getCategoryBooks(gender: String, major: String, type: String, start: Int, limit: Int): GodApiResult<Default> =
        withContext(dispatcher) {
            // All values go out as strings, so start 20 and limit 10 become "20" and "10".
            val params = mapOf(
                "gender" to gender, "major" to major, "type" to type,
                "start" to start.toString(), "limit" to limit.toString()
            )
            ApiClients.categoryService.getBooksByCategories(params)
        }
}
