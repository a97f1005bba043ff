/*
 * Obtains a Purchase by driving a billing client. It connects, launches a flow with the paid flag
 * raised around that one call, and then waits until the purchases listener has stored the first
 * entry of its list.
 */
package testutil

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import org.robolectric.RuntimeEnvironment

/** A purchase of sku that the billing stand-in reports, paid for this call only. */
fun paidPurchase(sku: String): Purchase {
    // Set from the purchases listener and read by the wait below.
    var bought: Purchase? = null
    val client = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener { _, list -> bought = list[0] }.build()
    client.startConnection(object : BillingClient.BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) = Unit
        override fun onBillingServiceDisconnected() = Unit
    })
    // Raised only around launchBillingFlow; the listener may fire later, so the result is awaited
    // below.
    BillingClient.setPaidForTest(true)
    client.launchBillingFlow(null, BillingClient.BillingFlowParams(SkuDetails("""{"productId":"$sku"}""")))
    BillingClient.setPaidForTest(false)
    // bought!! depends on this wait, and await fails after about 5 s if the listener never fired.
    await { bought != null }
    return bought!!
}
