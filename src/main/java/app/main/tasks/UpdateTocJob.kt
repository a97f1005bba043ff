/*
 * Refreshes one book's chapter list from its source inside runCatching, so failures come back as a
 * Result instead of being thrown. On success the stored chapters are replaced. On failure the
 * error is logged and bit 16 is set in the stored book's type.
 */
package app.main.tasks

import app.help.book.BookCacheHelper
import app.help.book.removeType
import app.help.book.sync
import app.log2.AppLogger
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.model.webBook.WebBook
import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookSource

suspend fun updateTocJob(book: Book, source: BookSource, bookUrl: String, model: MainViewModel): Result<Unit> {
    return kotlin.runCatching {
        val oldBook = book.copy()
        WebBook.runPreUpdateJs(source, book)
        if (book.tocUrl.isBlank()) {
            WebBook.getBookInfoAwait(source, book)
        }
        val chapterList = WebBook.getChapterListAwait(source, book).getOrThrow()
        book.removeType(16)
        book.sync(oldBook)
        if (book.bookUrl == bookUrl) { //书籍地址未变 更新书籍
            appDb.bookDao.update(book)
        } else { //书籍地址变了 添加书籍
            // The pre-update JS or the info load changed bookUrl. The new URL is therefore marked
            // as running, inserted as a new book, and its cache is moved over from the old copy.
            val url = book.bookUrl
            synchronized(model) {
                model.runningUrls.add(url)
                LiveEventBus.get<String>("upBookToc").post(url)
            }
            appDb.bookDao.insert(book)
            BookCacheHelper.moveCache(oldBook, book)
        }
        // Chapters are deleted under the original bookUrl, then the fresh list is inserted.
        appDb.bookChapterDao.delByBook(bookUrl)
        appDb.bookChapterDao.insert(*chapterList.toTypedArray())
        model.onTocUpdated(source, book)
    }.onFailure {
        //把出错加到 书上
        AppLogger.addLog("${book.name} \u66f4\u65b0\u76ee\u5f55\u5931\u8d25\n${it.localizedMessage}", it)
        val b = appDb.bookDao.getBook(book.bookUrl)
        b?.let { t ->
            t.type = t.type or 16
            appDb.bookDao.update(t)
        }
    }
}
