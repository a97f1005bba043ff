package app.listeners

import com.belmetro.read.page.association.ImportRssSourceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores the chosen RSS sources (the import dialog's OK). */
class RssSourceImportBlock(private val viewModel: ImportRssSourceViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.importSelect()
}

/** Runs callback once the RSS sources are stored. */
class RssSourceImportSuccessBlock(private val callback: () -> Unit, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Any?) = callback()
}
