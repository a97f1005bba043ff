package com.belmetro.read.page.book.info

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import books.isLocalBook
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.webBook.WebBook
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book

/**
 * The book shown by book info: from the shelf when its url is stored there, else built from the
 * opening intent; an online book's info is (re)loaded from its source.
 */
class BookInfoViewModel(application: Application) : BaseViewModel(application) {

    @JvmField val bookData = MutableLiveData<Book>()
    @JvmField var bookUrl = ""
    @JvmField var inBookshelf = false
    @JvmField var loading = false
    @JvmField var loaded = false
    @JvmField var edited = false

    fun initData(intent: Intent) {
        val url = intent.getStringExtra("bookUrl") ?: ""
        val stored = appDb.bookDao.getBook(url)
        inBookshelf = stored != null
        val book = stored ?: Book(
            bookUrl = url,
            name = intent.getStringExtra("name") ?: "",
            author = intent.getStringExtra("author") ?: "",
            origin = intent.getStringExtra("origin") ?: ""
        )
        upBook(book)
        if (stored == null) loadBook(book, null)
    }

    fun upBook(book: Book) {
        bookUrl = book.bookUrl
        loaded = true
        bookData.postValue(book)
    }

    /** The book shown again: as stored when it is on the shelf (an edit shows), else read again from its source. */
    fun refresh() = appDb.bookDao.getBook(bookUrl)?.let { upBook(it) } ?: loadBook(bookData.value, null)

    /** Reads the book's info from its source; a local book or one without a stored source stays as it is. */
    fun loadBook(book: Book?, callback: (() -> Unit)?) {
        if (book == null || book.isLocalBook()) return
        val source = appDb.bookSourceDao.getBookSource(book.origin) ?: return
        loading = true
        execute { WebBook.getBookInfoAwait(source, book) }
            .onSuccess {
                if (inBookshelf) appDb.bookDao.update(it)
                upBook(it)
                callback?.invoke()
            }.onFinally { loading = false }
    }

    /** A book whose url is a file to download rather than a page of its source. */
    fun isOnlineFile() = bookData.value?.let { !it.isLocalBook() && fileUrl.matches(it.bookUrl) } ?: false

    fun addToShelf(book: Book?) {
        book ?: return
        book.durChapterTime = System.currentTimeMillis()
        appDb.bookDao.insert(book)
        inBookshelf = true
    }

    fun addToBookshelf(book: Book?, success: (() -> Unit)?) =
        execute { addToShelf(book) }.onSuccess { success?.invoke() }

    fun saveBook(book: Book?, success: (() -> Unit)?) =
        execute { book?.let { if (inBookshelf) appDb.bookDao.update(it) else addToShelf(it) } }
            .onSuccess { success?.invoke() }

    /** Puts book (the same book in another source) in the shown one's place, on the shelf too, and reads its info. */
    fun changeTo(book: Book) {
        val old = bookData.value
        execute {
            if (inBookshelf && old != null) {
                appDb.bookDao.delete(old)
                appDb.bookChapterDao.delByBook(old.bookUrl)
                appDb.bookDao.insert(book)
            }
        }.onSuccess {
            upBook(book)
            loadBook(book, null)
        }
    }

    fun deleteBook(success: (() -> Unit)?) = execute {
        bookData.value?.let { appDb.bookDao.delete(it) }
        inBookshelf = false
    }.onSuccess { success?.invoke() }

    companion object {
        private val fileUrl = Regex(".*\\.(txt|epub|umd|pdf|mobi|azw3?)(\\?.*)?", RegexOption.IGNORE_CASE)

        @JvmStatic
        fun deleteBook(model: BookInfoViewModel, success: (() -> Unit)?, mask: Int) = model.deleteBook(success)

        /** refresh() as Java calls it with its defaults. */
        @JvmStatic
        fun refreshData(model: BookInfoViewModel, arg: Any?, mask: Int) = model.refresh()
    }
}
