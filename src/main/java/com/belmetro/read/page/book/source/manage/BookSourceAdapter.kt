package com.belmetro.read.page.book.source.manage

import android.content.Context
import android.view.ViewGroup
import com.belmetro.read.R
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemBookSourceBinding
import com.belmetro.read.sql.entities.BookSource
import ui.actions.ItemMenuClickListener

/** The book sources, each with its enable switch; a tap edits it; its more button opens
 * the item menu (explore on/off, login, explore page, debug). */
class BookSourceAdapter(context: Context, val callBack: CallBack) :
    RecyclerAdapter<BookSource, ItemBookSourceBinding>(context) {

    /** The urls of the sources shown as failing their check. */
    var failed = emptySet<String>()

    override fun onCreateBinding(parent: ViewGroup) = ItemBookSourceBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemBookSourceBinding, item: BookSource, payloads: MutableList<Any>) {
        binding.cbBookSource.text = if (item.bookSourceUrl in failed) context.getString(R.string.check_source_failed, item.bookSourceName)
        else item.bookSourceName
        binding.cbBookSource.isChecked = item.enabled
    }

    override fun setListeners(holder: ItemViewHolder, binding: ItemBookSourceBinding) {
        binding.cbBookSource.setOnClickListener {
            getItem(holder.layoutPosition)?.let { callBack.enable(it, binding.cbBookSource.isChecked) }
        }
        binding.root.setOnClickListener { getItem(holder.layoutPosition)?.let { callBack.edit(it) } }
        binding.ivMenuMore.setOnClickListener(ItemMenuClickListener(this, binding, holder, 1))
    }

    interface CallBack {
        fun enable(source: BookSource, enabled: Boolean)
        fun edit(source: BookSource)
    }
}
