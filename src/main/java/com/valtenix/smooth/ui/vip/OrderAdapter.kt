/*
 * Binds each `OrderResp` to an order row, showing the commodity name with its formatted creation
 * time, the order id, and the price. Each bind attaches a new click listener of type `a`.
 * `createBinding` inflates the row layout and checks its four child views in a fixed order,
 * throwing as soon as one is missing.
 */
package com.valtenix.smooth.ui.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belmetro.read.constant.AppConst
import com.belmetro.read.databinding.ItemOrderBinding
import com.belmetro.read.model.resp.OrderResp
import com.weldera.common.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import q2.a
import z1.e

class OrderAdapter : BaseBindingAdapter<OrderResp, ItemOrderBinding>(null), e {

    override fun convert(holder: VBViewHolder<ItemOrderBinding>, data: OrderResp) {
        val binding = holder.binding
        val sdf = AppConst.SIMPLE_DATE_FORMAT1
        binding.title.text = "${data.commodityName} (${sdf.format(data.createTime)})"
        binding.orderId.text = "OrderId: ${data.orderId}"
        binding.price.text = data.price
        // A fresh listener instance is created on every bind, including rebinds of recycled
        // holders.
        holder.itemView.setOnClickListener(a())
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemOrderBinding {
        // `attachToRoot` is false, so `parent` is used only for layout parameters; the caller adds
        // the view itself.
        val view: View = inflater.inflate(2131493086, parent, false)
        // id of the view that is checked next, reported when it is missing
        var id = 2131296776
        // Each step sets `id` before its lookup, so a failure reports the view that was actually
        // missing. The image view must exist even though it is not kept in the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, 2131296776) != null) {
            id = 2131297581
            val orderId = ViewBindings.findChildViewById<TextView>(view, 2131297581)
            if (orderId != null) {
                id = 2131297626
                val price = ViewBindings.findChildViewById<TextView>(view, 2131297626)
                if (price != null) {
                    id = 2131297628
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131297628)
                    if (title != null) {
                        // Casting the root fails with `ClassCastException` if the layout's root is
                        // not a `ConstraintLayout`.
                        return ItemOrderBinding(view as ConstraintLayout, orderId, price, title)
                    }
                }
            }
        }
        // `getResourceName` turns the numeric id into a readable name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
