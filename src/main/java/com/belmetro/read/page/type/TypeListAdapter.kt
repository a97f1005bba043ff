package com.belmetro.read.page.type

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belmetro.read.databinding.ItemTypeItemBinding
import com.belmetro.read.model.resp.GodBookResp
import com.belmetro.read.page.detail.BookDetailActivity
import com.weldera.common.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import z1.e

/**
 * convert casts each item to GodBookResp, so setList must only receive that type or the cast
 * throws ClassCastException.
 */
class TypeListAdapter : BaseBindingAdapter<GodBookResp, ItemTypeItemBinding>(null), e {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemTypeItemBinding {
        return ItemTypeItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemTypeItemBinding>, item: GodBookResp) {
        holder.binding.let { binding ->
            binding.ivCover.load("http://statics.zhuishushenqi.com" + item.cover);
            binding.tvName.text = item.bName;
            binding.tvIntro.text = item.bDes;
            binding.tvCategory.text = item.bType;
            binding.tvWordCount.text = item.bHuman;
            // The listener is reset on every bind so a recycled row opens the book it currently
            // shows.
            holder.itemView.setOnClickListener {
                BookDetailActivity.startIntent(context, item)
            }
        }
    }
}
