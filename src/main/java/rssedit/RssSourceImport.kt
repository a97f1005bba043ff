package rssedit

import com.belmetro.read.page.rss.source.edit.RssSourceEditActivity
import com.belmetro.read.page.rss.source.edit.RssSourceEditViewModel
import com.belmetro.read.sql.entities.RssSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Reads a source from its JSON text (one with no address is refused) and shows it through callback. */
class RssSourceCheckBlock(
    private val text: String, private val callback: RssSourceEditActivity.ImportCallback, continuation: Continuation<*>?
) : suspend (CoroutineScope) -> RssSource {
    override suspend fun invoke(scope: CoroutineScope): RssSource {
        val source = RssSource.fromJson(text.trim()).getOrThrow()
        require(source.sourceUrl.isNotBlank()) { "No sourceUrl" }
        withContext(Dispatchers.Main) { callback(source) }
        return source
    }
}

/** The source read becomes the one edited. */
class RssSourceEditCallback(private val model: RssSourceEditViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope, RssSource) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, source: RssSource) {
        model.rssSource = source
    }
}
