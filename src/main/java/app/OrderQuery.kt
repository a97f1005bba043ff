/*
 * Loads one page of the user's orders from the book service on the repository's dispatcher. The
 * token, paging values and a status filter go into the request body.
 */
package app

import app.book.repository.BookRepository
import app.network.ApiClients
import com.belmetro.read.model.resp.OrderResp
import com.belmetro.read.model.resp.Pagination
import kotlinx.coroutines.withContext

/**
 * One page of the orders of the user holding userToken.
 */
suspend fun orderQuery(userToken: String, page: Int, pageSize: Int, repository: BookRepository): Pagination<OrderResp> =
    withContext(repository.dispatcher) {
        val map = HashMap<String, Any?>().apply {
            this["idToken"] = userToken
            this["pageNumber"] = page
            this["pageSize"] = pageSize
            // The status filter is fixed here, so callers cannot choose it.
            this["status"] = 4
        }
        ApiClients.bookService.getBookOrderList(repository.buildRequestBody(map)).apiData()
    }
