/*
 * Sends a stored PayEntity purchase to the addBookOrder call. It copies each stored field into the
 * request map, adds the current user id and status 4, and runs on the repository dispatcher.
 */
package app.book.repository

import app.network.ApiClients
import com.belmetro.read.model.resp.Default
import com.belmetro.read.sql.entities.PayEntity
import com.belmetro.read.sql.getAppDb
import kotlinx.coroutines.withContext

suspend fun BookRepository.goPay(payEntity: PayEntity): Default = withContext(dispatcher) {
    val map : HashMap<String, Any?> = HashMap<String,Any?>().apply {
        this["developerPayload"] = payEntity.developerPayload
        this["orderId"] = payEntity.orderId
        this["originalJson"] = payEntity.originalJson
        this["packageName"] = payEntity.packageName
        this["purchaseState"] = payEntity.purchaseState
        this["purchaseTime"] = payEntity.purchaseTime
        this["purchaseToken"] = payEntity.purchaseToken
        this["skus"] = payEntity.skus
        // Takes the id from the first user row in the local database. Indexing [0] throws if no
        // user is stored.
        this["userId"] = getAppDb().userDao.getUser[0].userId
        this["signature"] = payEntity.signature
        this["status"] = 4
    }
    ApiClients.bookService.addBookOrder(buildRequestBody(map)).apiData()
}
