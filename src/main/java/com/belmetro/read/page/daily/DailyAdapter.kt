/*
 * Binds each BookListResp to a row showing its cover, name, introduction, category and word count.
 * Tapping a row opens that book's detail page. No starting data is passed in, so rows come only
 * from later updates.
 */
package com.belmetro.read.page.daily

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belmetro.read.R
import com.belmetro.read.databinding.ItemTypeItemBinding
import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.page.detail.BookDetailActivity
import com.weldera.common.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import z1.e

class DailyAdapter : BaseBindingAdapter<BookListResp, ItemTypeItemBinding>(null), e {

    override fun convert(holder: VBViewHolder<ItemTypeItemBinding>, item: BookListResp) {
        holder.binding.let { binding ->
            binding.ivCover.load(item.coverImageUrl)

            binding.tvName.text = item.bBookName
            binding.tvIntro.text = item.bIntroduction
            binding.tvCategory.text = item.bCategoryName
            // word count shown in units of ten thousand
            binding.tvWordCount.text = context.getString(R.string.count_word, item.wordCount / 10000)
            // Set on every bind, so a recycled row opens the book it shows now, not one it showed
            // before.
            holder.itemView.setOnClickListener { BookDetailActivity.start(context, item) }

        }

    }

    /**
     * False because RecyclerView attaches the row view itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItemTypeItemBinding.inflate(inflater, parent, false)
}
