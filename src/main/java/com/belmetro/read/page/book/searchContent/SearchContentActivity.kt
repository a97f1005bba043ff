/*
 * Finds the lines that hold the query in the chapters of one stored book. startSearch cancels any
 * earlier job and clears the list. It then reads each chapter's text on the IO dispatcher and adds
 * that chapter's matching lines to ResultAdapter as soon as they are found. Tapping a result ends
 * the activity with the chapter's index and position 0.
 */
package com.belmetro.read.page.book.searchContent

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import books.isLocalBook
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ActivitySearchContentBinding
import com.belmetro.read.databinding.ItemSearchContentBinding
import com.belmetro.read.model.BookHelp
import com.belmetro.read.model.localBook.LocalBook
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Search in a book (extra "bookUrl"): the text of its chapters on this device (a local book's
 * file, an online book's kept chapters) is searched for the query; each hit is listed with its
 * chapter, and the one tapped is the result ("index" of its chapter, "chapterPos" 0).
 */
class SearchContentActivity : BaseActivity<ActivitySearchContentBinding>() {

    override val binding by lazy { ActivitySearchContentBinding.inflate(layoutInflater) }
    private val adapter by lazy { ResultAdapter() }
    private var book: Book? = null
    /** The running search; stopping cancels it. */
    @JvmField var searchJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Null when the extra is missing or no stored book has that url; startSearch then does
        // nothing.
        book = intent.getStringExtra("bookUrl")?.let { appDb.bookDao.getBook(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A blank query is ignored but still reported as handled, so SearchView takes no
                // default action.
                if (!query.isNullOrBlank()) startSearch(query)
                return true
            }

            override fun onQueryTextChange(newText: String?) = false
        })
        binding.tvStop.setOnClickListener(app.listeners.DialogClickListener2(this, 6))
    }

    private fun startSearch(query: String) {
        val book = book ?: return
        // Cancelling the previous job first keeps two searches from adding to the same list.
        searchJob?.cancel()
        adapter.clearItems()
        searchJob = launch {
            val chapters = withContext(Dispatchers.IO) { appDb.bookChapterDao.getChapterList(book.bookUrl) }
            chapters.forEach { chapter ->
                val hits = withContext(Dispatchers.IO) {
                    // Text kept by BookHelp comes first. Only a local book falls back to reading
                    // its file, so an online chapter not stored on the device gives no hits.
                    val text = BookHelp.getContent(book, chapter)
                        ?: if (book.isLocalBook()) LocalBook.getContent(book, chapter) else null
                    // Matching is a case-sensitive substring test per line, e.g. "sea" matches
                    // "the sea" but not "Sea". Each hit is trimmed.
                    text?.lineSequence()?.filter { query in it }?.map { Result(chapter, it.trim()) }?.toList().orEmpty()
                }
                // The list grows by setting old items plus new hits, and a chapter with no hits
                // leaves it untouched.
                if (hits.isNotEmpty()) adapter.setItems(adapter.getItems() + hits)
            }
        }
    }

    data class Result(val chapter: BookChapter, val text: String)

    private inner class ResultAdapter : RecyclerAdapter<Result, ItemSearchContentBinding>(this@SearchContentActivity) {
        override fun onCreateBinding(parent: ViewGroup) = ItemSearchContentBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemSearchContentBinding, item: Result, payloads: MutableList<Any>) {
            binding.tvChapter.text = item.chapter.title
            binding.tvText.text = item.text
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemSearchContentBinding) {
            holder.itemView.setOnClickListener {
                // If the position no longer has an item, getItem returns null and the tap is
                // ignored.
                val item = getItem(holder.layoutPosition) ?: return@setOnClickListener
                // chapterPos is always 0, so the caller gets the start of the chapter, not the
                // matching line.
                setResult(RESULT_OK, Intent().putExtra("index", item.chapter.index).putExtra("chapterPos", 0))
                finish()
            }
        }
    }
}
