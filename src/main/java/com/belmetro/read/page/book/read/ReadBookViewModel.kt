package com.belmetro.read.page.book.read

import app.ui.saveImageTo
import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.ReadBook
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.page.book.search.SearchModel
import java.net.URLEncoder

/** Opens the book named by the intent's "bookUrl" in ReadBook and moves about in it. */
class ReadBookViewModel(application: Application) : BaseViewModel(application) {
    val bookData = MutableLiveData<Book>()
    val errorData = MutableLiveData<String>()

    fun initData(intent: Intent) {
        val bookUrl = intent.getStringExtra("bookUrl")
        execute {
            val book = bookUrl?.let { appDb.bookDao.getBook(it) }
                ?: ReadBook.book
                ?: appDb.bookDao.all.firstOrNull()
                ?: error("Book is null")
            ReadBook.loadChapterList(book)
            book
        }.onSuccess {
            ReadBook.resetData(it)
            bookData.value = it
            ReadBook.loadContent(true)
        }.onError {
            errorData.value = it.localizedMessage ?: it.toString()
        }
    }

    fun openChapter(index: Int, durChapterPos: Int = 0, success: (() -> Unit)? = null) {
        ReadBook.openChapter(index, durChapterPos, success)
    }

    /** The position chosen in the chapter list. */
    fun openPosition(index: Int, durChapterPos: Int, success: (() -> Unit)? = null) {
        openChapter(index, durChapterPos, success)
    }

    /** The image src saved into the folder picked (ResultHandler). */
    fun saveImage(uri: android.net.Uri, src: String?) = saveImageTo(uri, src)

    private val triedSources = hashSetOf<String>()

    /**
     * The open book moves to the first other enabled source that has it (same name and author) and
     * its chapters, at the same chapter; each source is tried once.
     */
    fun autoChangeSource() {
        val old = ReadBook.book ?: return
        triedSources.add(old.origin)
        execute {
            val book = appDb.bookSourceDao.all.filter { it.enabled && !it.searchUrl.isNullOrBlank() && it.bookSourceUrl !in triedSources }
                .firstNotNullOfOrNull { source ->
                    triedSources.add(source.bookSourceUrl)
                    runCatching {
                        SearchModel.books(source, source.searchUrl!!.replace("{{key}}", URLEncoder.encode(old.name, "UTF-8")))
                            .first { it.name == old.name && it.author == old.author }.also { ReadBook.loadChapterList(it) }
                    }.getOrNull()
                } ?: error("没有可换的书源")
            book.group = old.group
            book.durChapterIndex = old.durChapterIndex
            book.durChapterPos = old.durChapterPos
            appDb.bookDao.delete(old)
            appDb.bookChapterDao.delByBook(old.bookUrl)
            appDb.bookDao.insert(book)
            book
        }.onSuccess {
            ReadBook.resetData(it)
            bookData.value = it
            ReadBook.loadContent(true)
        }
    }
}
