package com.belmetro.read.page.book.changesource

import android.content.Context
import android.view.ViewGroup
import app.changesource.ItemClickListener
import app.changesource.ItemLongClickListener
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemChangeSourceBinding
import com.belmetro.read.sql.entities.SearchBook
import com.belmetro.read.utils.hide
import com.belmetro.read.utils.show
import com.belmetro.read.utils.visible
import h2.ActionClickListener
import h2.DispatchClickListener

/**
 * The sources that have the book, one row each: the source's name and its latest chapter, the
 * current source checked; a tap changes to the row's source, a long press opens its menu; the mark
 * and bad toggles rate the source.
 */
class ChangeBookSourceAdapter(context: Context, @JvmField val callBack: CallBack) :
    RecyclerAdapter<SearchBook, ItemChangeSourceBinding>(context) {

    /** Rebinds count rows from the first with payload. */
    fun updateItems(count: Int, payload: Any?) = notifyItemRangeChanged(0, count, payload)

    override fun onCreateBinding(parent: ViewGroup) = ItemChangeSourceBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemChangeSourceBinding, item: SearchBook, payloads: MutableList<Any>) {
        binding.tvOrigin.text = item.originName
        binding.tvLast.text = item.latestChapterTitle
        binding.ivChecked.visible(item.bookUrl == callBack.bookUrl)
        if (item.score < 0) binding.ivGood.hide() else binding.ivGood.show()
        if (item.bad > 0) binding.ivBad.hide() else binding.ivBad.show()
    }

    override fun setListeners(holder: ItemViewHolder, binding: ItemChangeSourceBinding) {
        holder.itemView.setOnClickListener(DispatchClickListener(1, this, holder))
        binding.ivMark.setOnClickListener(ActionClickListener(binding, 1, this, holder))
        binding.ivBadToggle.setOnClickListener(ItemClickListener(binding, this, holder))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this, holder))
    }

    interface CallBack {
        val bookUrl: String?
        fun changeTo(searchBook: SearchBook)
        fun topSource(searchBook: SearchBook)
        fun editSource(searchBook: SearchBook)
        fun disableSource(searchBook: SearchBook)
        fun deleteSource(searchBook: SearchBook)
        fun loginSource(searchBook: SearchBook)
        fun setScore(searchBook: SearchBook, score: Int)
        fun updateBad(searchBook: SearchBook, bad: Int)
    }
}
