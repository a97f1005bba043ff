/*
 * Loads orders for the current page and replaces mList with a new mutable copy, which later
 * load-more passes append to. It passes 2 with status before the query, then 1 if the list came
 * back empty, or 3 otherwise.
 */
package app.vip

import androidx.compose.runtime.d
import com.belmetro.read.model.resp.Pagination
import com.belmetro.read.page.vip.OrderViewModel
import kotlinx.coroutines.withContext

class OrderListLambda(
    private val viewModel: OrderViewModel,
) {
    suspend fun invokeSuspend() {
        d.f(2, viewModel.status)
        val repository = viewModel.repository()
        val page = viewModel.page
        val pageSize = viewModel.pageSize
        // userToken.value is cast to String, so a null or non-String value throws before any query
        // runs.
        val userToken = viewModel.userToken.value as String
        val result = withContext(repository.dispatcher) {
            app.orderQuery(
                userToken,
                page,
                pageSize,
                repository
            )
        }
        viewModel.mList = result.appOrderList.toMutableList()
        viewModel.orderList.value = viewModel.mList
        if (
            viewModel.mList.isEmpty()
        ) {
            d.f(1, viewModel.status)
        } else {
            d.f(3, viewModel.status)
        }
    }
}
