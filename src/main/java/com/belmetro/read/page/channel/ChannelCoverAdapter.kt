/*
 * Binds each ChannelSection in the channel grid to an item_channel row. It reads the AllType held
 * in the section, shows its name, cover and book count, and attaches a click listener carrying
 * that AllType.
 */
package com.belmetro.read.page.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import app.read.config.ItemActionClickListener
import com.belmetro.read.databinding.ItemChannelBinding
import com.belmetro.read.model.resp.AllType
import com.belmetro.read.model.resp.ChannelSection
import com.weldera.common.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder

class ChannelCoverAdapter : BaseBindingAdapter<ChannelSection, ItemChannelBinding>(null) {
    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ItemChannelBinding {
        return ItemChannelBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemChannelBinding>, item: ChannelSection) {
        // The as cast throws ClassCastException if a section holds anything other than an AllType.
        val typeBean: AllType = item.obj as AllType
        val binding = holder.binding

        binding.tvName.text = typeBean.bChannel
        binding.ivCover.load(typeBean.typeImageUrl)
        // The count gets the 本 suffix, so 12 shows as "12本".
        binding.tvCount.text = "${typeBean.bookCount}本"
            holder.itemView.setOnClickListener(
                ItemActionClickListener(
                    1,
                    this,
                    typeBean
                )
            )

    }

}
