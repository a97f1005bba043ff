/*
 * Binds a list of bookmarks to rows showing the chapter name, the book text and the note. Taps go
 * through ClickDispatcher with case 0 and this adapter. Long presses look up the row's current
 * item and pass it, with its position, to Callback.onBookmarkLongClick. The host implements
 * Callback.
 */
package com.belmetro.read.page.book.bookmark

import android.content.Context
import android.view.ViewGroup
import app.click2.ClickDispatcher
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemBookmarkBinding
import com.belmetro.read.sql.entities.Bookmark

/** A book's bookmarks: chapter, text and note; a tap goes to the callback (app/click2 case 0), a long press too. */
class BookmarkAdapter(context: Context, @JvmField val callback: Callback) :
    RecyclerAdapter<Bookmark, ItemBookmarkBinding>(context) {

    override fun onCreateBinding(parent: ViewGroup) = ItemBookmarkBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemBookmarkBinding, item: Bookmark, payloads: MutableList<Any>) {
        binding.tvChapterName.text = item.chapterName
        binding.tvBookText.text = item.bookText
        binding.tvContent.text = item.content
    }

    override fun setListeners(holder: ItemViewHolder, binding: ItemBookmarkBinding) {
        binding.root.setOnClickListener(ClickDispatcher(0, this, holder))
        // The position is read at press time rather than when the listener is set, because a
        // holder is reused for other rows.
        binding.root.setOnLongClickListener {
            // A position with no item gives null, and then the callback is not called.
            getItem(holder.layoutPosition)?.let { callback.onBookmarkLongClick(holder.layoutPosition, it) }
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }

    interface Callback {
        fun onBookmarkClick(position: Int, bookmark: Bookmark)
        fun onBookmarkLongClick(position: Int, bookmark: Bookmark)
    }
}
