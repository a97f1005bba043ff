package com.belmetro.read.page.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.book.repository.BookRepository
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.AppUpdateResp
import com.belmetro.read.model.resp.SourceResp
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookSource
import com.belmetro.read.sql.entities.User
import app.main.tasks.ImportSourceTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.main.tasks.startUpTocJob
import kotlin.coroutines.CoroutineContext
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import kotlin.math.min

/**
 * The main screen's state: the start-up sync with the server (book sources, user, pay records, app
 * update), the shelf, and the queue of books whose table of contents is refreshed.
 */
class MainViewModel(application: Application) : BaseViewModel(application) {

    var threadCount = AppConfig.threadCount
    var poolDispatcher: ExecutorCoroutineDispatcher =
        Executors.newFixedThreadPool(min(threadCount, 50)).asCoroutineDispatcher()

    val repository = BookRepository()

    /** 2 while the book sources are first imported, 3 when the start-up source sync is done, 4 when it failed. */
    val loadState = MutableLiveData<Int>()
    val showRate = MutableLiveData<Boolean>()
    val sourceResp = MutableLiveData<SourceResp>()
    val appUpdate = MutableLiveData<AppUpdateResp?>()
    val bookshelfBooks = MutableLiveData<List<Book>>(appDb.bookDao.all)
    val redDotState = MutableLiveData<Int>()
    val userLiveData = MutableLiveData<User>()
    val errorMessage = MutableLiveData<String>()

    /** The sources read from the last import, the stored ones under the same urls, and which of those are older. */
    val importedSources = arrayListOf<BookSource>()
    val localSources = arrayListOf<BookSource?>()
    val needsUpdate = arrayListOf<Boolean>()
    val sourceCount = MutableLiveData<Int>()

    /** Urls of shelf books waiting for a table-of-contents refresh, and of those being refreshed. */
    val waitingQueue = LinkedHashSet<String>()
    val runningUrls = LinkedHashSet<String>()
    val maxTasks get() = min(threadCount, 50)
    var tocJob: Job? = null
    // The chapter download loop (CacheBookLoop), as many downloads at once as TOC updates, on the same pool
    var cacheJob: Job? = null
    val maxDownloads get() = maxTasks
    val downloadOptions: CoroutineContext get() = poolDispatcher
    val scope: CoroutineContext get() = poolDispatcher

    fun upToc(books: List<Book>) {
        synchronized(this) {
            books.forEach { waitingQueue.add(it.bookUrl) }
            if (tocJob == null) tocJob = viewModelScope.launch(Dispatchers.IO) { startUpTocJob(this@MainViewModel) }
        }
    }

    fun onTocUpdated(source: BookSource, book: Book) = bookshelfBooks.postValue(appDb.bookDao.all)

    override fun onCleared() {
        super.onCleared()
        poolDispatcher.close()
    }

    companion object {
        private val client by lazy { OkHttpClient() }

        /** Reads the sources that url serves into model's import. */
        suspend fun importSourceUrl(url: String, model: MainViewModel) {
            val text = withContext(Dispatchers.IO) {
                client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
            }
            ImportSourceTask(text, model).execute()
        }
    }
}
