package app.read.ui

import com.belmetro.read.model.ReadBook
import com.belmetro.read.sql.appDb
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reads the open book again from the database: the screen that returned OK to the reader may have changed it. */
class ViewModelTask(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = ReadBook.book?.bookUrl ?: return
        appDb.bookDao.getBook(url)?.let { ReadBook.book = it }
    }
}

/** Runs callback once the reader's task has succeeded. */
class SuccessHandler(private val callback: () -> Unit, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Any?) = callback()
}
