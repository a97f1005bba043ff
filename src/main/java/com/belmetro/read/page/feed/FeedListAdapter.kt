/*
 * Each row is inflated by createBinding and filled by convert with a feedback's content and its
 * formatted creation time.
 */
package com.belmetro.read.page.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belmetro.read.databinding.ItemFeedBinding
import com.belmetro.read.model.resp.FeedResp
import com.weldera.common.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import ui.DateFormats
import z1.e

/** A row per feedback message: its text and when it was sent. */
class FeedListAdapter : BaseBindingAdapter<FeedResp, ItemFeedBinding>(null), e {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItemFeedBinding.inflate(inflater, parent, false)

    override fun convert(holder: VBViewHolder<ItemFeedBinding>, item: FeedResp) {
        holder.binding.tvContent.text = item.content
        // createTime goes through the formatter held in DateFormats.dateFormat, so every row shows
        // the same date layout.
        holder.binding.tvTime.text = DateFormats.dateFormat.value.format(item.createTime)
    }
}
