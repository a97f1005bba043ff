package com.belmetro.read.page.book.toc

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import books.isLocalBook
import com.belmetro.read.R
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemChapterListBinding
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import kotlinx.coroutines.CoroutineScope

/**
 * The rows of a book's table of contents: the current chapter in bold, chapters whose text is on
 * this device (fileNames, or all of a local book) in the normal text colour and the others greyed;
 * a tap opens the chapter.
 */
class ChapterListAdapter(context: Context, val callback: ChapterListener) :
    RecyclerAdapter<BookChapter, ItemChapterListBinding>(context) {

    val fileNames = hashSetOf<String>()
    private var currentPosition = 0

    init {
        callback.observeSaveContentEvent()
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    override fun onCreateBinding(parent: ViewGroup) = ItemChapterListBinding.inflate(inflater, parent, false)

    override fun onBindItem(holder: ItemViewHolder, binding: ItemChapterListBinding, item: BookChapter, payloads: MutableList<Any>) {
        binding.tvChapterName.apply {
            text = item.title
            setTypeface(null, if (item.index == callback.getCurrentIndex()) Typeface.BOLD else Typeface.NORMAL)
            val cached = callback.isBookCached() && (callback.getBook()?.isLocalBook() == true || item.fileName in fileNames)
            setTextColor(context.getColor(if (cached) R.color.chapter_cached else R.color.chapter_not_cached))
        }
    }

    override fun setListeners(holder: ItemViewHolder, binding: ItemChapterListBinding) {
        holder.itemView.setOnClickListener(app.listeners.AdapterClickListener(3, this, holder))
    }

    interface ChapterListener {
        val scope: CoroutineScope
        fun getBook(): Book?
        fun getCurrentIndex(): Int
        fun isBookCached(): Boolean
        fun onListChanged()
        fun onChapterClick(chapter: BookChapter)
        fun observeSaveContentEvent()
    }
}
