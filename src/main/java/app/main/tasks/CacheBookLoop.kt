/*
 * Drives book caching from the view model: while the scope is active, it starts downloads for
 * every queued entry, with at most model.maxDownloads running at once. It cancels and clears
 * model.cacheJob and returns once CacheBookService runs or caching stops.
 */
package app.main.tasks

import com.belmetro.read.model.CacheBook
import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.service.CacheBookService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CacheBookLoop(
    private val model: MainViewModel
) {
    suspend fun execute(scope: CoroutineScope) {
        while (scope.isActive) {
            // Stop and release the job once the service takes over or caching is no longer running
            if (CacheBookService.isRun || !CacheBook.isRun) {
                model.cacheJob?.cancel(null)
                model.cacheJob = null
                return
            }
            for (entry in CacheBook.cacheBookMap) {
                val value = entry.value
                // Keeps starting downloads for this entry while its waitCount is above zero,
                // polling every 100 ms whenever the download cap is reached.
                while (value.waitCount > 0) {
                    if (CacheBook.onDownloadCount < model.maxDownloads) {
                        value.download(scope, model.downloadOptions)
                    } else {
                        delay(100)
                    }
                }
            }
        }
    }
}
