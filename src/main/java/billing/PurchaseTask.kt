/*
 * Launches the purchase flow with the helper's client and activity. A null product or client ends
 * it silently. A non-OK launch result goes through helper.error, while the purchases themselves
 * arrive through the helper's listener.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails

/** Opens the store's purchase flow for the product. */
class PurchaseTask(private val helper: BillingHelper, private val skuDetails: SkuDetails?) : Runnable {
    override fun run() {
        val sku = skuDetails ?: return
        val result = helper.billingClient?.launchBillingFlow(helper.activity, BillingClient.BillingFlowParams(sku)) ?: return
        if (result.responseCode != BillingClient.BillingResponseCode.OK) helper.error(result)
    }
}
