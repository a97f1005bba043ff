/*
 * Holds a lazily built BookRepository and LiveData for a male list and loading state; nothing in
 * this class writes to them.
 */
package com.belmetro.read.page.type

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.book.repository.BookRepository
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.Male

class TypeViewModel(application: Application) : BaseViewModel(application) {

    val bookRepository by lazy { BookRepository() }
    var maleList = MutableLiveData<List<Male>>()
    val loadingState = MutableLiveData<Int>()
}
