package com.belmetro.read.page.book.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityBookSearchBinding
import com.belmetro.read.databinding.ItemBookshelfBinding
import com.belmetro.read.page.book.info.BookInfoActivity
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.utils.visible

/**
 * Searches the book sources for a key (extra "key", e.g. an author from book info); a found book
 * opens in book info.
 */
class SearchActivity : VMBaseActivity<ActivityBookSearchBinding, SearchViewModel>() {

    public override val binding by lazy { ActivityBookSearchBinding.inflate(layoutInflater) }
    val viewModel: SearchViewModel by viewModels()
    val searchView: SearchView get() = binding.searchView
    var searchStopped = false
    private val adapter = BookAdapter()

    override fun observeEvents() {
        viewModel.searchBooks.observe(this) { adapter.books = it }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                val key = query?.trim().orEmpty()
                if (key.isEmpty()) return false
                searchStopped = false
                setInputHelpVisible(false)
                viewModel.search(key)
                return true
            }

            override fun onQueryTextChange(newText: String?) = false
        })
        intent.getStringExtra("key")?.let { searchView.setQuery(it, true) }
    }

    fun setInputHelpVisible(visible: Boolean) = binding.tvInputHelp.visible(visible)

    inner class BookAdapter : RecyclerView.Adapter<BookAdapter.Holder>() {
        var books: List<Book> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        inner class Holder(val binding: ItemBookshelfBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemBookshelfBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = books.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val book = books[position]
            holder.binding.tvName.text = book.name
            holder.binding.tvAuthor.text = book.author
            holder.itemView.setOnClickListener {
                startActivity(
                    Intent(this@SearchActivity, BookInfoActivity::class.java).putExtra("bookUrl", book.bookUrl)
                        .putExtra("name", book.name).putExtra("author", book.author).putExtra("origin", book.origin)
                )
            }
        }
    }
}
