package app.book.repository

import app.network.ApiClients
import app.ui.GsonHolder
import com.belmetro.read.model.resp.UserResp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Request functions in this module switch to dispatcher, which is internal so extension files can
 * read it; it defaults to IO.
 */
class BookRepository(
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // Serialises the request parameters into a JSON request body
    internal fun buildRequestBody(map: HashMap<String, Any?>) = GsonHolder.gson.toJson(map)
        .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())

    suspend fun userQuery(idToken: String, userId: Long): UserResp = withContext(dispatcher) {
        val map = HashMap<String, Any?>().apply {
            this["idToken"] = idToken
            this["userId"] = userId
            // Every request body here carries status 4.
            this["status"] = 4
        }
        ApiClients.bookService.queryUser(buildRequestBody(map)).apiData()
    }
}
