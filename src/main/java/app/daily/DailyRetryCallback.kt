/*
 * Retry hook that starts a load-more on the activity's view model, with loadMoreErrorCoroutine as
 * the failure handler.
 */
package app.daily

import com.belmetro.read.page.daily.DailyActivity
import x1.j_2

class DailyRetryCallback(private val activity: DailyActivity) : j_2 {

    override fun a() {
        // 5 means a load-more request is already running
        if (activity.viewModel.loadStatus.value != 5) {
            val viewModel = activity.viewModel
            // The second lambda gets the thrown exception.
            viewModel.launch(
                { loadMoreCoroutine(viewModel) },
                { loadMoreErrorCoroutine(viewModel, it) }
            )
        }
    }
}
