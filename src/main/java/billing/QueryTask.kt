package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails

/** Asks the store for the details of the products codes of the given type ("inapp" or "subs"). */
class QueryTask(
    private val helper: BillingHelper,
    private val codes: List<String>,
    private val type: String,
    private val callback: (List<SkuDetails>) -> Unit
) : Runnable {
    override fun run() {
        helper.billingClient?.querySkuDetailsAsync(BillingClient.SkuDetailsParams(codes, type)) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) callback(list ?: emptyList()) else helper.error(result)
        }
    }
}
