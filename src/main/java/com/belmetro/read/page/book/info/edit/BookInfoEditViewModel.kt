/*
 * Loads and saves the book being edited off the main thread. LoadBookTask is given this view model
 * with the url, and a successful save runs SaveSuccessTask with the caller's callback.
 */
package com.belmetro.read.page.book.info.edit

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.bookinfo.edit.LoadBookTask
import app.bookinfo.edit.SaveBookTask
import app.bookinfo.edit.SaveSuccessTask
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.entities.Book

class BookInfoEditViewModel(application: Application) : BaseViewModel(application) {
    /**
     * saveData in the edit screen reads this and stops while it is null.
     */
    var book: Book? = null
    @JvmField val bookData = MutableLiveData<Book>()

    fun loadBook(bookUrl: String) = execute { LoadBookTask(this@BookInfoEditViewModel, bookUrl).run() }

    fun saveBook(book: Book, success: (() -> Unit)?) =
        execute { SaveBookTask(book).run() }.onSuccess { SaveSuccessTask(success).run() }
}
