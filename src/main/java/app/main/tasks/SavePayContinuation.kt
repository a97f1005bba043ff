/*
 * Saves only the first pay entity in the list through the view model's repository, running the
 * write on the repository's dispatcher.
 */
package app.main.tasks

import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.entities.PayEntity
import kotlinx.coroutines.withContext

internal suspend fun savePayContinuation(viewModel: MainViewModel, list: List<PayEntity>) {
    val repository = viewModel.repository
    // An empty list throws IndexOutOfBoundsException here, before any save is attempted.
    val payEntity = list[0]
    withContext(repository.dispatcher) {
        repository.savePay(payEntity)
    }
}
