/*
 * Searches the book sources and lists the books found. A submitted query clears the input help and
 * goes to SearchViewModel.search, and observeEvents feeds each new searchBooks list into
 * BookAdapter. A scope chosen in SearchScopeDialog comes back through onSearchScopeOk, is stored
 * in the view model and reruns the current query in that scope. openBook starts
 * BookInfoActivityCopy with the book's url, name, author and origin as extras.
 */
package com.belmetro.read.page.book.search

import android.content.Intent
import android.os.Bundle
import app.changesource.ClickHandler
import app.changesource.ViewClickListener
import app.listeners.AdapterClickListener
import app.search.SearchScopeEvent
import com.belmetro.read.R
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityBookSearchBinding
import com.belmetro.read.databinding.ItemBookshelfBinding
import com.belmetro.read.page.book.info.BookInfoActivityCopy
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.utils.visible

/**
 * Searches the book sources for a key (extra "key", e.g. an author from book info); a found book
 * opens in book info.
 */
class SearchActivity : VMBaseActivity<ActivityBookSearchBinding, SearchViewModel>(), SearchScopeDialog.Callback {

    public override val binding by lazy { ActivityBookSearchBinding.inflate(layoutInflater) }
    val viewModel: SearchViewModel by viewModels()
    val searchView: SearchView get() = binding.searchView
    /**
     * Reset to false on every submitted search.
     */
    var searchStopped = false
    private val adapter by lazy { BookAdapter() }

    override fun observeEvents() {
        viewModel.searchBooks.observe(this) { adapter.setItems(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // The query is trimmed first. A null or blank query returns false, so SearchView
                // keeps its default handling and no search starts.
                val key = query?.trim().orEmpty()
                if (key.isEmpty()) return false
                searchStopped = false
                setInputHelpVisible(false)
                viewModel.search(key)
                return true
            }

            override fun onQueryTextChange(newText: String?) = false
        })
        binding.tvSearchScope.setOnClickListener { SearchScopeDialog().show(supportFragmentManager, "searchScope") }
        binding.tvStop.setOnClickListener(ClickHandler(this, 3))
        binding.tvClear.setOnClickListener(ViewClickListener(this, 2))
        // setQuery with submit set to true goes through the same onQueryTextSubmit path, so a
        // "key" extra starts a search at once. This only works because the listener is set above.
        intent.getStringExtra("key")?.let { searchView.setQuery(it, true) }
    }

    /** The scope picked: shown, and the search under way runs again in it. */
    override fun onSearchScopeOk(searchScope: SearchScopeEvent) {
        viewModel.searchScope = searchScope
        // The label is the scope text up to the first "::", e.g. "Group A::x" shows "Group A" and
        // a text without "::" shows whole. An empty result falls back to the search_scope string.
        binding.tvSearchScope.text = searchScope.scope.substringBefore("::").ifEmpty { getString(R.string.search_scope) }
        // The search reruns only when the box holds a non-blank query. The new scope is stored
        // above first, so the rerun uses it.
        searchView.query?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { viewModel.search(it) }
    }

    /**
     * The book is identified to the next screen only through these four extras.
     */
    fun openBook(book: Book) {
        startActivity(
            Intent(this, BookInfoActivityCopy::class.java).putExtra("bookUrl", book.bookUrl)
                .putExtra("name", book.name).putExtra("author", book.author).putExtra("origin", book.origin)
        )
    }

    fun setInputHelpVisible(visible: Boolean) = binding.tvInputHelp.visible(visible)

    /**
     * Each row shows the book's name and author, and callback exposes the enclosing activity as a
     * field.
     */
    inner class BookAdapter : RecyclerAdapter<Book, ItemBookshelfBinding>(this@SearchActivity) {
        @JvmField val callback = this@SearchActivity

        override fun onCreateBinding(parent: ViewGroup) = ItemBookshelfBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemBookshelfBinding, item: Book, payloads: MutableList<Any>) {
            binding.tvName.text = item.name
            binding.tvAuthor.text = item.author
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemBookshelfBinding) {
            holder.itemView.setOnClickListener(AdapterClickListener(2, this, holder))
        }
    }
}
