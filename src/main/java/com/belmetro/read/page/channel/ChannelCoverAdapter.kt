package com.belmetro.read.page.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.read.config.ItemActionClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belmetro.read.databinding.ItemChannelBinding
import com.belmetro.read.model.resp.AllType
import com.belmetro.read.model.resp.ChannelSection
import com.weldera.common.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder

class ChannelCoverAdapter : BaseBindingAdapter(null) {
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemChannelBinding.inflate(layoutInflater, parent)
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Every item must be a ChannelSection whose obj is an AllType; any other item throws
        // ClassCastException.
        val holder = holder as VBViewHolder
        val section= item as ChannelSection
        var typeBean: AllType = section.obj as AllType
        val binding = holder.binding as ItemChannelBinding

        binding.tvName.text = typeBean?.bChannel
        binding.ivCover.load(typeBean.typeImageUrl)
        // Shows the count with the 本 suffix, so 12 becomes "12本".
        binding.tvPushCount.text = "${typeBean?.bookCount}本"
            // The listener is rebound on every bind because holders are reused for other items.
            holder.itemView.setOnClickListener(
                ItemActionClickListener(
                    1,
                    this,
                    typeBean
                )
            )

    }

}
