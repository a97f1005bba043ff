/*
 * Fetches the goods list from getCommodityList, sending a body that holds only status 4, and
 * returns it as GoodsResp items.
 */
package app.book.repository

import app.network.ApiClients
import com.belmetro.read.model.resp.GoodsResp
import kotlinx.coroutines.withContext

suspend fun BookRepository.queryGoods(): List<GoodsResp> = withContext(dispatcher) {
    val map = HashMap<String, Any?>().apply {
        this["status"] = 4
    }
    ApiClients.bookService.getCommodityList(buildRequestBody(map)).apiData()
}
