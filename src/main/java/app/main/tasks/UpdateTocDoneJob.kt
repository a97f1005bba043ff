/*
 * Completion hook for a table-of-contents update: it frees the URL's running slot, appends the URL
 * to the tail of waitingQueue for the next polling round and reposts it on upBookToc.
 */
package app.main.tasks

import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.entities.Book

fun updateTocDoneJob(model: MainViewModel, bookUrl:String, book: Book) {
    synchronized(model) {
        model.runningUrls.remove(bookUrl)
        model.waitingQueue.add(bookUrl)
        LiveEventBus.get<String>("upBookToc").post(bookUrl)
    }
    book.let { b ->
        synchronized(model) {
            model.runningUrls.remove(b.bookUrl)
            //这里就加到末尾 方便轮询
            model.waitingQueue.add(b.bookUrl)
            LiveEventBus.get<String>("upBookToc").post(b.bookUrl)
        }
    }
}
