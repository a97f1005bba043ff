package app.listeners

import com.belmetro.read.page.association.ImportBookSourceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores the chosen book sources (the import dialog's OK). */
class ImportSourceLoader(private val viewModel: ImportBookSourceViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.importSelect()
}

/** Runs callback once the book sources are stored. */
class ImportSourceSuspendAction(private val callback: () -> Unit, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Any?) = callback()
}
