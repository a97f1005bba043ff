/*
 * On an exception while loading the order list, passes 4 with status to d.f and leaves the page
 * counter unchanged.
 */
package app.vip

import androidx.compose.runtime.d
import com.belmetro.read.page.vip.OrderViewModel

class OrderListErrorLambda(
    private val viewModel: OrderViewModel,
) {
    fun invokeSuspend(it: Exception) {
        d.f(4, viewModel.status)
    }
}
