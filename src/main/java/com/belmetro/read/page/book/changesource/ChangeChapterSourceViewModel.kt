/*
 * Keeps the search results in a StateFlow, and the search state and chapter list in LiveData, for
 * the dialog to observe. startSearch replaces any running search, runs the sources one after
 * another on the IO dispatcher, and appends at most one match per source; stopSearch cancels it.
 * loadToc remembers the book it reads, and getContent later reads text from that book, so loadToc
 * has to run first.
 */
package com.belmetro.read.page.book.changesource

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.webBook.WebBook
import com.belmetro.read.page.book.search.SearchModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import com.belmetro.read.sql.entities.SearchBook
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder

/**
 * Change a chapter's source: the enabled sources (of AppConfig.searchGroup when one is set) are
 * searched one by one for the book; a source's table of contents is read, and a chapter's text
 * from it.
 */
class ChangeChapterSourceViewModel(application: Application) : BaseViewModel(application) {

    /** The chapter's title, the dialog's title. */
    @JvmField var title = ""
    private var name = ""
    private var author = ""
    private val searchBooks = MutableStateFlow<List<SearchBook>>(emptyList())
    val searchDataFlow: Flow<List<SearchBook>> = searchBooks
    /** Whether a search is running. */
    val searchStateData = MutableLiveData(false)
    val tocData = MutableLiveData<List<BookChapter>>()
    private var tocSource: SearchBook? = null
    private var tocBook: Book? = null
    private var searchJob: Job? = null

    fun initData(name: String, author: String, title: String) {
        this.name = name
        this.author = author
        this.title = title
    }

    fun startSearch() {
        // The previous search is cancelled first so it does not keep appending to the fresh list.
        searchJob?.cancel()
        searchBooks.value = emptyList()
        searchStateData.value = true
        val group = AppConfig.searchGroup
        searchJob = viewModelScope.launch {
            // A source qualifies when it is enabled and has a search URL, and, if a group is set,
            // when it lists that group among its comma-separated groups after trimming; for
            // example, groups "A, B" match group "B".
            val sources = withContext(Dispatchers.IO) { appDb.bookSourceDao.all }.filter { source ->
                source.enabled && !source.searchUrl.isNullOrBlank() &&
                    (group.isEmpty() || source.bookSourceGroup?.split(",")?.any { it.trim() == group } == true)
            }
            sources.forEach { source ->
                val book = withContext(Dispatchers.IO) {
                    // A source that fails gives an empty list, so one bad source does not end the
                    // search. The name is URL-encoded into {{key}}, so "a b" becomes "a+b".
                    runCatching {
                        SearchModel.books(source, source.searchUrl!!.replace("{{key}}", URLEncoder.encode(name, "UTF-8")))
                    }.getOrDefault(emptyList())
                }.firstOrNull { it.name == name && (author.isBlank() || it.author == author) }
                // For each source, only the first result whose name matches exactly, and whose
                // author matches when one is given, is added.
                if (book != null) {
                    searchBooks.value = searchBooks.value + SearchBook(book.bookUrl, book.origin, book.originName, book.name, book.author)
                }
            }
            // This line is reached only when the loop finishes; when a search is stopped,
            // stopSearch sets the state to idle instead.
            searchStateData.value = false
        }
    }

    fun stopSearch() {
        searchJob?.cancel()
        searchStateData.value = false
    }

    fun removeItem(searchBook: SearchBook) {
        // Items are compared by identity, so only the instance the adapter handed back is removed,
        // and an equal copy stays.
        searchBooks.value = searchBooks.value.filter { it !== searchBook }
    }

    fun topItem(searchBook: SearchBook) {
        searchBooks.value = listOf(searchBook) + searchBooks.value.filter { it !== searchBook }
    }

    /** Reads the table of contents of the book in searchBook's source. */
    fun loadToc(searchBook: SearchBook) {
        val source = appDb.bookSourceDao.getBookSource(searchBook.origin) ?: return
        val book = searchBook.toBook()
        tocSource = searchBook
        tocBook = book
        execute {
            // The book info is fetched first when the book has no tocUrl yet.
            if (book.tocUrl.isBlank()) WebBook.getBookInfoAwait(source, book)
            WebBook.getChapterListAwait(source, book).getOrThrow()
        }.onSuccess { tocData.value = it }
    }

    /** The text of chapter in the source whose contents were read last. */
    fun getContent(chapter: BookChapter, nextChapterUrl: String?, success: (String) -> Unit) {
        // Returns without any call when no contents were loaded yet or the source is gone, so in
        // those cases success is never called.
        val book = tocBook ?: return
        val source = appDb.bookSourceDao.getBookSource(book.origin) ?: return
        execute { WebBook.getContentAwait(source, book, chapter) }.onSuccess { success(it) }
    }
}
