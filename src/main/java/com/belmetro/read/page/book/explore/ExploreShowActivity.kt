/*
 * Keeps books and the adapter's text rows in step, one row per book, so a row's position is also
 * its index in books. loadPage fetches the current page off the main thread and appends it. The
 * scroll listener calls loadPage again when the footer comes into view, and refreshData starts
 * over from page 1.
 */
package com.belmetro.read.page.book.explore

import android.content.Intent
import android.os.Bundle
import android.widget.AbsListView
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import app.click.NavigationClickListener
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityExploreShowBinding
import com.belmetro.read.page.book.info.BookInfoActivityCopy
import com.belmetro.read.page.book.search.SearchModel
import com.belmetro.read.page.widget.recycler.LoadMoreView
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The books a source offers at one of its explore pages (extras "sourceUrl", "exploreUrl", where
 * "{{page}}" is the page number), a page at a time; the footer loads the next page.
 */
class ExploreShowActivity : BaseActivity<ActivityExploreShowBinding>(0) {

    override val binding by lazy { ActivityExploreShowBinding.inflate(layoutInflater) }
    val loadMoreView by lazy { LoadMoreView(this) }
    private val books = ArrayList<Book>()
    private val adapter by lazy { ArrayAdapter<String>(this, android.R.layout.simple_list_item_1) }
    private var page = 1

    override fun initView(bundle: Bundle?) {
        binding.titleBar.setTitle(intent.getStringExtra("exploreName"))
        // The footer is added as not selectable, so item clicks only reach book rows and positions
        // stay within books.
        binding.listView.addFooterView(loadMoreView, null, false)
        binding.listView.adapter = adapter
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            val book = books[position]
            startActivity(
                Intent(this, BookInfoActivityCopy::class.java).putExtra("bookUrl", book.bookUrl)
                    .putExtra("name", book.name).putExtra("author", book.author).putExtra("origin", book.origin)
            )
        }
        loadMoreView.clickListener = NavigationClickListener(this, 1)
        binding.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
                // No new page is requested while one is loading, or while an error message is
                // shown.
                val idle = !loadMoreView.isLoadingMore && loadMoreView.errorMessage.isEmpty()
                // total includes the footer, so this condition holds once the footer is visible;
                // the isNotEmpty check leaves the first page to refreshData.
                if (books.isNotEmpty() && first + visible >= total && loadMoreView.hasMore && idle) loadPage()
            }
        })
        refreshData()
    }

    /** Loads the list again from its first page. */
    fun refreshData() {
        page = 1
        loadMoreView.hasMore = true
        books.clear()
        adapter.clear()
        loadPage()
    }

    private fun loadPage() {
        // Without the source, or without any explore URL, nothing loads and the footer keeps its
        // current state.
        val source = appDb.bookSourceDao.getBookSource(intent.getStringExtra("sourceUrl") ?: "") ?: return
        val url = intent.getStringExtra("exploreUrl") ?: source.exploreUrl ?: return
        loadMoreView.startLoad()
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // Page 2 of "...?p={{page}}" requests "...?p=2"; a failure is caught and shown in
                // the footer.
                runCatching { SearchModel.books(source, url.replace("{{page}}", page.toString())) }
            }
            result.onSuccess { list ->
                books.addAll(list)
                adapter.addAll(list.map { "${it.name}  ${it.author}" })
                // The page number advances only after a success, so a failed page is requested
                // again with the same number. An empty page, or a URL without {{page}}, ends the
                // loading.
                page++
                if (list.isEmpty() || !url.contains("{{page}}")) loadMoreView.noMore() else loadMoreView.loadComplete()
            }.onFailure { loadMoreView.error(it.localizedMessage ?: it.toString()) }
        }
    }
}
