/*
 * Fetches categories on the repository dispatcher into maleList, calling d.f with 2 before and,
 * only on success, 3 after.
 */
package app.type.ui

import com.belmetro.read.page.type.TypeViewModel
import kotlinx.coroutines.withContext

suspend fun TypeViewModel.fetchCategory() {
    androidx.compose.runtime.d.f(2, this.loadingState)
    maleList.value = withContext(bookRepository.dispatcher) { bookRepository.categoryRequest() }.maleData()
    androidx.compose.runtime.d.f(3, loadingState)
}
