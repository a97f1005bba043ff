package app.book.search

import com.belmetro.read.page.book.search.SearchScopeDialog

/** Posted after a source is checked: the list redraws, so only the selected source stays checked. */
class SearchScopeAdapterRunnable(private val adapter: SearchScopeDialog.RecyclerAdapter, private val kind: Int) : Runnable {
    override fun run() = adapter.notifyDataSetChanged()
}
