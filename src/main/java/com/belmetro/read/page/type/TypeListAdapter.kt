package com.belmetro.read.page.type

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.a
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belmetro.read.databinding.ItemTypeItemBinding
import com.belmetro.read.model.resp.GodBookResp
import com.weldera.common.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import z1.e

/**
 * convert casts each item to GodBookResp, so setList must only receive that type or the cast
 * throws ClassCastException.
 */
class TypeListAdapter : BaseBindingAdapter<ItemTypeItemBinding>(), e {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemTypeItemBinding.inflate(inflater, parent)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val holder = holder as VBViewHolder<ItemTypeItemBinding>;
        val item = item as GodBookResp;
        holder.binding.let { binding ->
            binding.ivCover.load(a.c("http://statics.zhuishushenqi.com", item.cover));
            binding.tvName.text = item.bName;
            binding.tvDes.text = item.bDes;
            binding.tvType.text = item.bType;
            binding.tvHuman.text = item.bHuman;
            // The listener is reset on every bind so a recycled row opens the book it currently
            // shows.
            holder.itemView.setOnClickListener {
                BookDetailActivity.startIntent(context, item)
            }
        }
    }
}
