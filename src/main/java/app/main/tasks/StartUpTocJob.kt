/*
 * Drives table-of-contents refreshes. A loop takes URLs from waitingQueue and, while below
 * maxTasks, moves each into runningUrls and launches updateTocJob on model.scope. When that job
 * succeeds or fails, updateTocDoneJob takes the URL out of runningUrls and appends it back to
 * waitingQueue. The queue and the running set are shared with those jobs and changed under the
 * model's lock.
 */
package app.main.tasks

import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.appDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 循环处理等待队列 更新书籍目录
 */
suspend fun CoroutineScope.startUpTocJob(model: MainViewModel) {
    while (isActive) {
        if (model.waitingQueue.isEmpty()) {
            model.tocJob?.cancel()
            model.tocJob = null
            continue
        }
        // At capacity the loop falls through to a 500 ms delay before it checks again.
        if (model.runningUrls.size < model.maxTasks) {
            synchronized(model) {
                var url: String = model.waitingQueue.firstOrNull() ?: return@synchronized
                //第一个
                if (model.runningUrls.contains(url)){
                    model.waitingQueue.remove(url)
                    return@synchronized
                }
                val book = appDb.bookDao.getBook(url)
                if (book == null) {
                    model.waitingQueue.remove(url)
                    return@synchronized
                }
                // If no source exists for book.origin, the book is dropped from the queue. The
                // first time this happens, bit 16 is also set in its type and saved.
                val bookSource = appDb.bookSourceDao.getBookSource(book.origin)
                    ?: if ((book.type and 16) > 0) {
                        model.waitingQueue.remove(book.bookUrl)
                        return@synchronized
                    } else {
                        book.type = book.type or 16
                        appDb.bookDao.update(book)
                        model.waitingQueue.remove(book.bookUrl)
                        return@synchronized
                    }
                model.waitingQueue.remove(url)
                synchronized(model) {
                    // Add the URL to runningUrls
                    model.runningUrls.add(url)
                    // Announces the URL on the upBookToc bus once it is in runningUrls.
                    LiveEventBus.get<String>("upBookToc").post(url)
                }
                model.execute(context = model.scope) {
                    updateTocJob(book, bookSource, url, model)
                }.onSuccess(model.scope) {
                    updateTocDoneJob(model, url, book)
                }.onError(model.scope) {
                    updateTocDoneJob(model, url, book)
                }
                return@synchronized
            }
            continue  // Continue to the next iteration of your loop
        }
        delay(500)
    }
}
