package com.belmetro.read.model

import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import com.jeremyliao.liveeventbus.LiveEventBus
import global.AppContext
import java.io.File

/**
 * The chapter texts of online books kept on this device, one folder per book and one file per
 * chapter (BookChapter.fileName). Saving a chapter posts "saveContent" with the book and chapter.
 */
object BookHelp {

    private fun bookFolder(book: Book): File =
        File(AppContext.get().filesDir, "book_cache/" + (book.name + book.bookUrl).hashCode().toString(16))

    fun getChapterFiles(book: Book): Set<String> =
        bookFolder(book).list()?.toHashSet() ?: hashSetOf()

    fun getContent(book: Book, chapter: BookChapter): String? =
        File(bookFolder(book), chapter.fileName).takeIf { it.exists() }?.readText()

    fun delContent(book: Book, chapter: BookChapter) {
        File(bookFolder(book), chapter.fileName).delete()
    }

    fun saveContent(book: Book, chapter: BookChapter, content: String) {
        val folder = bookFolder(book)
        folder.mkdirs()
        File(folder, chapter.fileName).writeText(content)
        LiveEventBus.get<Pair<Book, BookChapter>>("saveContent").post(Pair(book, chapter))
    }
}
