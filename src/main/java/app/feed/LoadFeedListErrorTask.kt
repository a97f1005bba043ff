package app.feed

import com.belmetro.read.page.feed.FeedListViewModel

class LoadFeedListErrorTask(
    private val viewModel: FeedListViewModel
) {
    fun handle(throwable: Exception?) {
        // Reverts the increment made before the failed query.
        viewModel.page--
        androidx.compose.runtime.d.f(7, viewModel.statusLiveData)
    }
}
