package app.listeners

import com.belmetro.read.page.association.ImportThemeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves the chosen themes (the import dialog's OK). */
class ImportThemeBlock(private val viewModel: ImportThemeViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.importSelect()
}

/** Runs callback once the themes are saved. */
class ImportSuccessBlock(private val callback: () -> Unit, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Any?) = callback()
}
