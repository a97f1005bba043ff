/*
 * Undoes loadMoreCoroutine's page increment so a retry fetches that page again.
 */
package app.daily

import com.belmetro.read.page.daily.DailyViewModel

suspend fun loadMoreErrorCoroutine(viewModel: DailyViewModel, throwable: Exception) {
    viewModel.page--
    viewModel.loadStatus.value = 7
}
