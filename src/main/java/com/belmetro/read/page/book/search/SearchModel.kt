package com.belmetro.read.page.book.search

import app.search.SearchScopeEvent
import com.belmetro.read.model.webBook.AnalyzeRule
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder

/**
 * Searches the enabled book sources that have a searchUrl ("{{key}}" is the encoded key) with
 * their ruleSearch (bookList, name, author, bookUrl), handing each source's books on as they come.
 */
class SearchModel(private val scope: CoroutineScope, private val onBooks: (List<Book>) -> Unit) {
    private var job: Job? = null

    fun search(key: String, searchScope: SearchScopeEvent? = null) {
        cancelSearch()
        job = scope.launch {
            appDb.bookSourceDao.all.filter { it.enabled && !it.searchUrl.isNullOrBlank() && searchScope?.includes(it) != false }.forEach { source ->
                val books = withContext(Dispatchers.IO) {
                    runCatching { books(source, source.searchUrl!!.replace("{{key}}", URLEncoder.encode(key, "UTF-8"))) }
                        .getOrDefault(emptyList())
                }
                onBooks(books)
            }
        }
    }

    fun cancelSearch() {
        job?.cancel()
    }

    companion object {
        /** The books of a source's list page at url (search or explore), read with its ruleSearch. */
        fun books(source: BookSource, path: String): List<Book> {
            val rule = AnalyzeRule.ruleSet(source.ruleSearch)
            val url = AnalyzeRule.absoluteUrl(source.bookSourceUrl, path)
            return AnalyzeRule.getList(AnalyzeRule.parse(AnalyzeRule.getText(url)), rule["bookList"]).map {
                val item = AnalyzeRule.parse(it)
                Book(
                    bookUrl = AnalyzeRule.absoluteUrl(url, AnalyzeRule.getString(item, rule["bookUrl"]) ?: ""),
                    name = AnalyzeRule.getString(item, rule["name"]) ?: "",
                    author = AnalyzeRule.getString(item, rule["author"]) ?: "",
                    origin = source.bookSourceUrl,
                    originName = source.bookSourceName
                )
            }
        }
    }
}
