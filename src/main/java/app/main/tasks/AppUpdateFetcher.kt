/*
 * Checks for an app update on the repository's own dispatcher and stores the result in the model's
 * appUpdate holder.
 */
package app.main.tasks

import com.belmetro.read.page.main.MainViewModel
import kotlinx.coroutines.withContext

class AppUpdateFetcher(
    private val model: MainViewModel
) {
    suspend fun execute() {
        val result = model.appUpdate
        val repository = model.repository
        result.setValue(
            withContext(repository.dispatcher) {
                repository.checkAppUpdate()
            }
        )
    }
}
