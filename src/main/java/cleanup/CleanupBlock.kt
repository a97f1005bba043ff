package cleanup

import global.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Run when the main screen closes: deletes the temporary files the app left in its cache folder.
 */
class CleanupBlock(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppContext.get().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
