/*
 * Binds each SearchBook row to its source name and latest chapter title, and puts a check on the
 * row whose bookUrl equals the bookUrl the callback reports, so the source now in use stands out.
 * The good, mark and bad indicators are hidden on every bind. Row actions go to the callback: a
 * tap goes to openToc, and a long press is handed to ChangeSourceLongClickListener with this
 * adapter and the holder.
 */
package com.belmetro.read.page.book.changesource

import android.content.Context
import android.view.ViewGroup
import app.changesource.ChangeSourceLongClickListener
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemChangeSourceBinding
import com.belmetro.read.sql.entities.SearchBook
import com.belmetro.read.utils.gone
import com.belmetro.read.utils.visible

/** The sources that have the book; a tap opens the source's contents, a long press its menu. */
class ChangeChapterSourceAdapter(context: Context, @JvmField val callBack: CallBack) :
    RecyclerAdapter<SearchBook, ItemChangeSourceBinding>(context) {

    override fun onCreateBinding(parent: ViewGroup) = ItemChangeSourceBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemChangeSourceBinding, item: SearchBook, payloads: MutableList<Any>) {
        binding.tvOrigin.text = item.originName
        binding.tvLast.text = item.latestChapterTitle
        binding.ivChecked.visible(item.bookUrl == callBack.bookUrl)
        binding.ivGood.gone()
        binding.ivMark.gone()
        binding.ivBad.gone()
        binding.ivBadToggle.gone()
    }

    override fun setListeners(holder: ItemViewHolder, binding: ItemChangeSourceBinding) {
        // layoutPosition is read when the tap happens, not at bind time, so the item is the one
        // shown now; when getItem finds nothing, the tap does nothing.
        holder.itemView.setOnClickListener { getItem(holder.layoutPosition)?.let { callBack.openToc(it) } }
        holder.itemView.setOnLongClickListener(ChangeSourceLongClickListener(this, holder))
    }

    interface CallBack {
        val bookUrl: String?
        fun openToc(searchBook: SearchBook)
        fun topSource(searchBook: SearchBook)
        fun editSource(searchBook: SearchBook)
        fun disableSource(searchBook: SearchBook)
        fun deleteSource(searchBook: SearchBook)
    }
}
