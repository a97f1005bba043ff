/*
 * Loads a book by its url from the database into the view model, and posts it to bookData only
 * when one is found.
 */
package app.bookinfo.edit

import com.belmetro.read.page.book.info.edit.BookInfoEditViewModel
import com.belmetro.read.sql.getAppDb

/**
 * Load book data task
 */
class LoadBookTask(
    private val viewModel: BookInfoEditViewModel,
    private val bookUrl: String
) {
    fun run() {
        viewModel.book = getAppDb().bookDao.getBook(bookUrl)
        viewModel.book?.let { book ->
            viewModel.bookData.postValue(book)
        }
    }
}
