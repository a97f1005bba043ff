/*
 * Binds each SkuDetails product to an ItemGoodsBinding row. It fills the title, description and
 * price from the product's JSON fields, then sets two click listeners that each receive this
 * adapter, the item and its holder.
 */
package com.belmetro.read.page.vip

import ui.actions.ItemClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.billingclient.api.SkuDetails
import com.belmetro.read.databinding.ItemGoodsBinding
import com.weldera.common.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import vip.PurchaseClickListener

class GoodsAdapter(val callback: Callback) :
    BaseBindingAdapter<SkuDetails, ItemGoodsBinding>(null) {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemGoodsBinding {
        return ItemGoodsBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: VBViewHolder<ItemGoodsBinding>,
        item: SkuDetails
    ) {
        holder.binding.apply {
            // Product details as returned by the billing library
            val jsonDetails = item.b
            // optString returns an empty string for a missing key, so a product without a title,
            // description or price shows blank text instead of failing.
            tvTitle.text = jsonDetails.optString("title")
            tvDes.text = jsonDetails.optString("description")
            btnBuy.text = jsonDetails.optString("price")
            btnBuy.setOnClickListener(
                PurchaseClickListener(
                    this@GoodsAdapter, item, holder
                )
            )
            // The whole row gets its own listener, separate from the buy button's, and is passed
            // the extra constant 1.
            holder.itemView.setOnClickListener(
                ItemClickListener(
                    this@GoodsAdapter, item, holder, 1
                )
            )
        }
    }

    interface Callback {
        fun onPurchase(skuDetails: SkuDetails?)
    }
}
