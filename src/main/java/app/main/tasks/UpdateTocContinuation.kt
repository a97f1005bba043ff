/*
 * Under the view model's lock, drops a book URL from the running and waiting collections and posts
 * it on the "upBookToc" bus, first for bookUrl, then for book.bookUrl.
 */
package app.main.tasks

import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.entities.Book

internal fun updateTocContinuation(viewModel: MainViewModel, bookUrl: String, book: Book) {
    synchronized(viewModel) {
        viewModel.runningUrls.remove(bookUrl)
        viewModel.waitingQueue.remove(bookUrl)
        LiveEventBus.get<String>("upBookToc").post(bookUrl)
    }
    // When book.bookUrl equals bookUrl, the same URL is removed and posted twice.
    val newBookUrl = book.bookUrl
    synchronized(viewModel) {
        viewModel.runningUrls.remove(newBookUrl)
        viewModel.waitingQueue.remove(newBookUrl)
        LiveEventBus.get<String>("upBookToc").post(newBookUrl)
    }
}
