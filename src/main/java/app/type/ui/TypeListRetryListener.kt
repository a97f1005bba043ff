/*
 * On a load-more request, does nothing while loadingState is 5; otherwise it launches
 * TypeListLoadMoreCoroutine on the view model with a handler that passes its argument to
 * handleLoadMoreError.
 */
package app.type.ui

import app.paging.Retryable
import com.belmetro.read.page.type.TypeListActivity

internal class TypeListRetryListener(private val activity: TypeListActivity) : Retryable {

    override fun onLoadMore() {
        val state = activity.viewModel.loadingState.value
        // 5 means a load is already running
        if (state != null && state == 5) return
        val model = activity.viewModel
        model.launch(TypeListLoadMoreCoroutine(model), { model.handleLoadMoreError(it) })
    }
}
