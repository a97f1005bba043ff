package com.belmetro.read.page.book.changesource

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.page.book.search.SearchModel
import com.belmetro.read.sql.entities.SearchBook

/**
 * The sources that have the book named (name, and author when given): the enabled sources are
 * searched by name and each match is listed once per source.
 */
class ChangeBookSourceViewModel(application: Application) : BaseViewModel(application) {

    val searchBooksData = MutableLiveData<List<SearchBook>>(emptyList())
    private var name = ""
    private var author = ""
    private val searchModel = SearchModel(viewModelScope) { books ->
        val found = books.filter { it.name == name && (author.isBlank() || it.author == author) }
        val listed = searchBooksData.value.orEmpty()
        val added = found.filter { book -> listed.none { it.origin == book.origin } }
            .distinctBy { it.origin }
            .map { SearchBook(it.bookUrl, it.origin, it.originName, it.name, it.author) }
        if (added.isNotEmpty()) searchBooksData.value = listed + added
    }

    fun initData(name: String, author: String) {
        this.name = name
        this.author = author
        refresh()
    }

    /** Searches the sources again from an empty list. */
    fun refresh() {
        searchBooksData.value = emptyList()
        searchModel.search(name)
    }

    override fun onCleared() {
        super.onCleared()
        searchModel.cancelSearch()
    }
}
