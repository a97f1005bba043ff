/*
 * On retry, starts a load-more pass through viewModel.launch with LoadMoreLambda and its error
 * handler. It does nothing while status holds 5, the value LoadMoreLambda sets when it starts, so
 * no second pass begins before 6 or 7 is set.
 */
package app.vip

import app.listener.Retryable
import com.belmetro.read.page.vip.OrderActivity

class OrderRefreshListener(private val activity: OrderActivity) : Retryable {
    override fun retry() {
        when (activity.viewModel.status.value) {
            5 -> {
                return
            }

            else -> {
                val viewModel = activity.viewModel
                viewModel.launch(
                    { LoadMoreLambda(viewModel).invokeSuspend() },
                    { LoadMoreErrorLambda(viewModel).invokeSuspend(it) },
                )
            }
        }
    }
}
