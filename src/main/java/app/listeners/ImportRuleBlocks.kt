package app.listeners

import com.belmetro.read.page.association.ImportReplaceRuleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores the chosen replace rules (the import dialog's OK). */
class ImportSelectedRulesBlock(private val viewModel: ImportReplaceRuleViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.importSelect()
}

/** Runs callback once the import has ended well. */
class ImportFinishedBlock(private val callback: () -> Unit, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Any?) = callback()
}
