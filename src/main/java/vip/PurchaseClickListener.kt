package vip

import android.view.View
import com.android.billingclient.api.SkuDetails
import com.belmetro.read.page.vip.GoodsAdapter
import com.weldera.common.utils.VBViewHolder

/** The buy button of a goods row: asks the adapter's callback to buy the row's product. */
class PurchaseClickListener(
    private val adapter: GoodsAdapter,
    private val skuDetails: SkuDetails,
    private val holder: VBViewHolder<*>
) : View.OnClickListener {
    override fun onClick(v: View?) = adapter.callback.onPurchase(skuDetails)
}
