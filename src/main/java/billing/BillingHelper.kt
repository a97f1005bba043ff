package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * Holds the billing connection of a screen. Purchases the store reports go to the listener with the
 * product being bought (skuDetails); a cancelled purchase is ignored, any other failure goes to
 * onError; a lost connection goes to onRetry.
 */
class BillingHelper(val activity: Activity, private val listener: Listener) {

    interface Listener {
        fun onPurchasesUpdated(list: ArrayList<Purchase>, skuDetail: SkuDetails?)
        fun onError(responseCode: Int)
        fun onRetry()
    }

    var skuDetails: SkuDetails? = null

    var isServiceConnected = false

    var billingClient: BillingClient? = BillingClient.newBuilder(activity)
        .setListener { result, purchases ->
            when {
                result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null ->
                    listener.onPurchasesUpdated(ArrayList(purchases), skuDetails)
                result.responseCode != BillingClient.BillingResponseCode.USER_CANCELED -> listener.onError(result.responseCode)
            }
        }
        .enablePendingPurchases()
        .build()

    /** Connects, then runs task. */
    fun startServiceConnection(task: Runnable?) {
        billingClient?.startConnection(object : BillingClient.BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true
                    task?.run()
                } else {
                    listener.onError(result.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {
                isServiceConnected = false
                listener.onRetry()
            }
        })
    }

    internal fun error(result: BillingResult) = listener.onError(result.responseCode)
}
