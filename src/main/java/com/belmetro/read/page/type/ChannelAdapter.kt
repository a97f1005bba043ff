/*
 * Binds Male items into channel cells: the name, a cover image, and a book count. The cover path
 * is appended to a fixed host and the count gets a fixed suffix. The adapter starts with no data,
 * and items are supplied later by its users.
 */
package com.belmetro.read.page.type

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belmetro.read.databinding.ItemChannelBinding
import com.belmetro.read.model.resp.Male
import com.weldera.common.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import listeners.ChannelClickListener

class ChannelAdapter :
    BaseBindingAdapter<Male, ItemChannelBinding>(null) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemChannelBinding {
        return ItemChannelBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: VBViewHolder<ItemChannelBinding>,
        item: Male
    ) {
        val vb = holder.binding
        vb.tvName.text = item.name
        // Only the first cover path is used, so each item needs at least one bookCover entry.
        vb.ivCover.load(
            "http://statics.zhuishushenqi.com${item.bookCover[0]}",
            "",
            ""
        )
        vb.tvCount.text = "${item.bookCount}本"
        // A new listener is set on every bind, so a recycled cell always reports the item it is
        // currently showing.
        holder.itemView.setOnClickListener(
            ChannelClickListener(3, this, item)
        )


    }

}
