/*
 * Steps back the page that LoadMoreLambda advanced before its query, so a retry asks for the same
 * page again, then passes 7 with status.
 */
package app.vip

import androidx.compose.runtime.d
import com.belmetro.read.page.vip.OrderViewModel

class LoadMoreErrorLambda(
    private val viewModel: OrderViewModel,
) {
    fun invokeSuspend(it: Exception) {
        viewModel.page = viewModel.page - 1
        d.f(7, viewModel.status)
    }
}
