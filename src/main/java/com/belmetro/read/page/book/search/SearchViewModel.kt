/*
 * Holds the book search state. search empties searchBooks, and SearchModel then runs in
 * viewModelScope. Its callback appends each batch of books to the current list, so results grow as
 * sources answer and stop when the view model is cleared.
 */
package com.belmetro.read.page.book.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.search.SearchScopeEvent
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.entities.Book

class SearchViewModel(application: Application) : BaseViewModel(application) {
    val searchBooks = MutableLiveData<List<Book>>(emptyList())
    val searchModel = SearchModel(viewModelScope) { searchBooks.value = searchBooks.value!! + it }

    /** Where the search looks (SearchScopeDialog); all sources at first. */
    var searchScope = SearchScopeEvent("")

    fun search(key: String) {
        searchBooks.value = emptyList()
        searchModel.search(key, searchScope)
    }
}
