package com.belmetro.read.model

import app.ui.AppLog
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookSource
import com.belmetro.read.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * Shelf books whose chapters wait to be downloaded and kept on the device (BookHelp), by book url;
 * the main screen's CacheBookLoop downloads them while CacheBookService does not.
 */
object CacheBook {

    val cacheBookMap = ConcurrentHashMap<String, CacheBookModel>()

    /** Chapter downloads running now. */
    @Volatile
    var onDownloadCount = 0

    /** True while some book still has chapters waiting. */
    val isRun: Boolean get() = cacheBookMap.values.any { it.waitCount > 0 }

    class CacheBookModel(val bookSource: BookSource, val book: Book) {
        /** The indices of the chapters still to download, lowest first. */
        val waitDownloadSet = TreeSet<Int>()

        val waitCount: Int get() = synchronized(this) { waitDownloadSet.size }

        /**
         * Takes the first waiting chapter and downloads it in scope on context; its text is kept
         * through BookHelp. A chapter that fails is logged and not asked again.
         */
        fun download(scope: CoroutineScope, context: CoroutineContext) {
            val index = synchronized(this) { waitDownloadSet.pollFirst() } ?: return
            synchronized(CacheBook) { onDownloadCount++ }
            scope.launch(context) {
                try {
                    val chapter = appDb.bookChapterDao.getChapter(book.bookUrl, index) ?: return@launch
                    BookHelp.saveContent(book, chapter, WebBook.getContentAwait(bookSource, book, chapter))
                } catch (e: Exception) {
                    AppLog.log("cacheBook", "${book.name} $index: ${e.localizedMessage}")
                } finally {
                    synchronized(CacheBook) { onDownloadCount-- }
                }
            }
        }
    }
}
