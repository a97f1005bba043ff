/*
 * Writes an edited book to the database, first replacing the book being read when both share the
 * same bookUrl.
 */
package app.bookinfo.edit

import com.belmetro.read.model.ReadBook
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.getAppDb

/**
 * Save book task
 */
class SaveBookTask(private val book: Book) {
    fun run() {
        if (ReadBook.book?.bookUrl == book.bookUrl) {
            ReadBook.book = book
        }
        getAppDb().bookDao.update(book)
    }
}
