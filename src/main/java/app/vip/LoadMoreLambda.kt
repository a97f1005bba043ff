/*
 * Fetches the next page of orders and appends it to the shared mList that OrderListLambda created.
 * The page counter is advanced before the query, which is why the error path must step it back.
 * After appending, it passes 6 with status, and also 8 when fewer items came back than pageSize.
 */
package app.vip

import androidx.compose.runtime.d
import com.belmetro.read.model.resp.Pagination
import com.belmetro.read.page.vip.OrderViewModel
import kotlinx.coroutines.withContext

class LoadMoreLambda(
    private val viewModel: OrderViewModel,
) {
    suspend fun invokeSuspend() {
        d.f(5, viewModel.status)
        viewModel.page = viewModel.page + 1
        val repository = viewModel.repository()
        val page = viewModel.page
        val pageSize = viewModel.pageSize
        val userToken = viewModel.userToken.value as String
        val result = withContext(repository.dispatcher) {
            app.orderQuery(
                userToken,
                page,
                pageSize,
                repository
            )
        }
        val list = result.appOrderList
        viewModel.mList.addAll(list)
        viewModel.orderList.value = viewModel.mList
        d.f(6, viewModel.status)
        // With pageSize 20 and 12 items returned, 20 > 12, so 8 follows 6.
        if (viewModel.pageSize > list.size) {
            d.f(8, viewModel.status)
        }
    }
}
