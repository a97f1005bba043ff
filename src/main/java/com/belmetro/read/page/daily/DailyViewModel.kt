/*
 * Holds the paged book-list state that the activity observes and the load coroutines update.
 */
package com.belmetro.read.page.daily

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.BookListResp
import app.book.repository.BookRepository

class DailyViewModel(application: Application) : BaseViewModel(application) {
    val helper by lazy { BookRepository() }
    var bookList =  MutableLiveData<List<BookListResp>>()
    var books = mutableListOf<BookListResp>()
    val loadStatus = MutableLiveData<Int>()
    /**
     * The activity overwrites this from its intent before each load.
     */
    var type = 3
    var page = 1
    var pageSize = 20
}
