package app.book.listeners

import android.content.Intent
import com.belmetro.read.page.book.info.BookInfoActivity
import com.belmetro.read.page.book.info.BookInfoViewModel
import com.belmetro.read.sql.entities.Book
import dialog.AlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The book-info view's refresh after a shelf add, a load or a save. */
class BookAddedCallback(private val activity: BookInfoActivity) : () -> Unit {
    override fun invoke() = activity.updateView()
}

class BookDeletedCallback(private val activity: BookInfoActivity) : () -> Unit {
    override fun invoke() = activity.updateView()
}

class BookLoadCallback(private val activity: BookInfoActivity) : () -> Unit {
    override fun invoke() = activity.updateView()
}

/** Added from the shelf/read button: the view shows the book on the shelf. */
class BookInfoCallback(private val activity: BookInfoActivity) : () -> Unit {
    override fun invoke() = activity.updateView()
}

class BookSavedCallback(private val activity: BookInfoActivity, private val book: Book) : () -> Unit {
    override fun invoke() = activity.viewModel.upBook(book)
}

/** A book saved before it was on the shelf is on it now. */
class NewBookSavedCallback(private val activity: BookInfoActivity, private val book: Book) : () -> Unit {
    override fun invoke() {
        activity.viewModel.upBook(book)
        activity.setResult(android.app.Activity.RESULT_OK)
    }
}

/** Removing a local book asks first; OK removes it. */
class DeleteLocalBookAlert(private val activity: BookInfoActivity) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) {
        builder.setOkButton { BookInfoViewModel.deleteBook(activity.viewModel, BookDeletedCallback(activity), 1) }
        builder.setCancelButton { }
    }
}

class AddToBookshelfBlock(private val model: BookInfoViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.addToShelf(model.bookData.value)
}

class AddToBookshelfSuccessBlock(private val callback: () -> Unit, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Any?) = callback()
}

/** Reloads the book of the screen's intent. */
class InitFromIntentCoroutine(private val intent: Intent, private val model: BookInfoViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.initData(intent)
}
