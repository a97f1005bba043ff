/*
 * Shows chapter titles and puts the one whose index equals the callback's durChapterIndex in bold;
 * in the dialog, that is the chapter being replaced. The style is set to bold or normal on every
 * bind, because a recycled view would otherwise keep the style of its previous row. Taps go to
 * AdapterClickListener with this adapter and the holder.
 */
package com.belmetro.read.page.book.changesource

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import app.changesource.AdapterClickListener
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemChapterListBinding
import com.belmetro.read.sql.entities.BookChapter

/** The contents of the source picked; the chapter at the reader's index in bold; a tap takes its text. */
class ChangeChapterTocAdapter(context: Context, @JvmField val callBack: CallBack) :
    RecyclerAdapter<BookChapter, ItemChapterListBinding>(context) {

    override fun onCreateBinding(parent: ViewGroup) = ItemChapterListBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemChapterListBinding, item: BookChapter, payloads: MutableList<Any>) {
        binding.tvChapterName.text = item.title
        binding.tvChapterName.setTypeface(null, if (item.index == callBack.durChapterIndex) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun setListeners(holder: ItemViewHolder, binding: ItemChapterListBinding) {
        holder.itemView.setOnClickListener(AdapterClickListener(this, holder, 0))
    }

    interface CallBack {
        val durChapterIndex: Int
        fun clickChapter(bookChapter: BookChapter, nextChapterUrl: String?)
    }
}
