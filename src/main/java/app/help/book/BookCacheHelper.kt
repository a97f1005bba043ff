package app.help.book

import com.belmetro.read.sql.entities.Book
import global.AppContext
import java.io.File

/**
 * The folder of an online book's cached chapter texts (named as com.belmetro.read.model.BookHelp
 * names it) follows the book when its name or url changes.
 */
object BookCacheHelper {

    private fun folder(book: Book) =
        File(AppContext.get().filesDir, "book_cache/" + (book.name + book.bookUrl).hashCode().toString(16))

    fun moveCache(oldBook: Book, newBook: Book) {
        val from = folder(oldBook)
        if (from.exists()) from.renameTo(folder(newBook))
    }
}
