/*
 * When a() is called, launches another feed list load with its error task through launchRequest,
 * unless the status LiveData holds 5.
 */
package app.feed

import com.belmetro.read.page.feed.FeedListActivity
import x1.j_2

class FeedListLoadMoreListener(
    private val activity: FeedListActivity
) : j_2 {
    override fun a() {
        if (activity.viewModel.statusLiveData.value != 5) {
            val viewModel = activity.viewModel
            viewModel.launchRequest(
                LoadFeedListTask(viewModel),
                LoadFeedListErrorTask(viewModel)
            )
        }
    }
}
