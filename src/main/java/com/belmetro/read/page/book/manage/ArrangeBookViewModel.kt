/*
 * Holds the manage screen's book list; its value stays null until the activity loads books into
 * it.
 */
package com.belmetro.read.page.book.manage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.entities.Book

class ArrangeBookViewModel(application: Application) : BaseViewModel(application) {
    val books = MutableLiveData<List<Book>>()
}
