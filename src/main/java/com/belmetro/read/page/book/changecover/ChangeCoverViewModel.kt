package com.belmetro.read.page.book.changecover

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.webBook.WebBook
import com.belmetro.read.page.book.search.SearchModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book

/**
 * The covers of one book (name, and author when given) in the enabled sources: the sources are
 * searched by name, and each match's book info gives its cover. Each cover is listed once.
 */
class ChangeCoverViewModel(application: Application) : BaseViewModel(application) {

    val coversData = MutableLiveData<List<Book>>(emptyList())
    private var name = ""
    private var author = ""
    private val searchModel = SearchModel(viewModelScope) { books -> books.filter { matches(it) }.forEach { loadCover(it) } }

    fun initData(name: String, author: String) {
        this.name = name
        this.author = author
        searchModel.search(name)
    }

    private fun matches(book: Book) = book.name == name && (author.isBlank() || book.author == author)

    private fun loadCover(book: Book) {
        val source = appDb.bookSourceDao.getBookSource(book.origin) ?: return
        execute { WebBook.getBookInfoAwait(source, book) }.onSuccess { info ->
            val covers = coversData.value.orEmpty()
            if (!info.coverUrl.isNullOrBlank() && covers.none { it.coverUrl == info.coverUrl }) {
                coversData.value = covers + info
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        searchModel.cancelSearch()
    }
}
