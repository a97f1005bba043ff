/*
 * Reports a Play Billing purchase to addBookOrder. It builds the same keys as the PayEntity
 * version, taking them from the Purchase and its optional SkuDetails.
 */
package app.book.repository

import app.network.ApiClients
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.belmetro.read.model.Payload
import com.belmetro.read.model.resp.Default
import com.belmetro.read.sql.getAppDb
import kotlinx.coroutines.withContext

suspend fun BookRepository.goPay(skuDetails: SkuDetails?, purchases: Purchase): Default = withContext(dispatcher) {
    val map = HashMap<String, Any?>()
    map.let {
        // The price data is encoded to a JSON string first, so it travels as an escaped string
        // inside the outer body. With a null skuDetails the micros become the text "null".
        it["developerPayload"] = Gson().toJson(
            Payload(
                skuDetails?.price,
                skuDetails?.priceAmountMicros.toString(),
                skuDetails?.priceCurrencyCode
            )
        ).toString()
        it["orderId"] = purchases.orderId
        it["originalJson"] = purchases.originalJson
        it["packageName"] = purchases.packageName
        it["purchaseState"] = purchases.purchaseState
        it["purchaseTime"] = purchases.purchaseTime
        it["purchaseToken"] = purchases.purchaseToken
        it["skus"] = skuDetails?.sku ?: ""
        // Same first-user lookup as the stored-purchase version.
        it["userId"] = getAppDb().userDao.getUser[0].userId
        it["signature"] = purchases.signature
        it["status"] = 4
    }
    ApiClients.bookService.addBookOrder(buildRequestBody(map)).apiData()
}
