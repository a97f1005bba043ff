package rules

import com.belmetro.read.page.association.ImportTxtTocRuleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores the chosen txt TOC rules (the import dialog's OK). */
class ImportRulesTask(private val viewModel: ImportTxtTocRuleViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.importSelect()
}

/** Runs callback once the import has ended, well or not. */
class ImportRulesFinally(private val callback: () -> Unit, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Unit) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Unit) = callback()
}
