/*
 * Marks a failed first-page load as status 4 and ignores the exception.
 */
package app.daily

import com.belmetro.read.page.daily.DailyViewModel

suspend fun initDataErrorCoroutine(viewModel: DailyViewModel, throwable: Exception) {
    viewModel.loadStatus.value = 4
}
