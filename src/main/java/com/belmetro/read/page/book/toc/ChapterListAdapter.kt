package com.belmetro.read.page.book.toc

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import books.isLocalBook
import com.belmetro.read.R
import com.belmetro.read.databinding.ItemChapterListBinding
import com.belmetro.read.model.BookHelp
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import kotlinx.coroutines.CoroutineScope

/**
 * The rows of a book's table of contents: the current chapter in bold, chapters whose text is on
 * this device in the normal text colour and the others greyed; a tap opens the chapter.
 */
class ChapterListAdapter(val context: Context, val callback: ChapterListener) :
    RecyclerView.Adapter<ChapterListAdapter.ViewHolder>() {

    private val items = ArrayList<BookChapter>()
    val fileNames = hashSetOf<String>()
    private var currentPosition = 0

    init {
        callback.observeSaveContentEvent()
    }

    fun getItems(): List<BookChapter> = items

    fun getItem(position: Int): BookChapter? = items.getOrNull(position)

    fun setItems(list: List<BookChapter>) {
        items.clear()
        items.addAll(list)
        fileNames.clear()
        callback.getBook()?.let { fileNames.addAll(BookHelp.getChapterFiles(it)) }
        notifyDataSetChanged()
        callback.onListChanged()
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemChapterListBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvChapterName.apply {
            text = item.title
            setTypeface(null, if (item.index == callback.getCurrentIndex()) Typeface.BOLD else Typeface.NORMAL)
            val cached = callback.isBookCached() && (callback.getBook()?.isLocalBook() == true || item.fileName in fileNames)
            setTextColor(context.getColor(if (cached) R.color.chapter_cached else R.color.chapter_not_cached))
        }
        holder.itemView.setOnClickListener {
            getItem(holder.layoutPosition)?.let { callback.onChapterClick(it) }
        }
    }

    class ViewHolder(val binding: ItemChapterListBinding) : RecyclerView.ViewHolder(binding.root)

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
