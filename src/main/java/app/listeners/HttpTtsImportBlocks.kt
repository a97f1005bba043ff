package app.listeners

import com.belmetro.read.page.association.ImportHttpTtsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores the chosen read-aloud engines (the import dialog's OK). */
class LoadHttpTtsBlock(private val viewModel: ImportHttpTtsViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.importSelect()
}

/** Runs callback once the engines are stored. */
class LoadHttpTtsSuccess(private val callback: () -> Unit, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Any?) = callback()
}
