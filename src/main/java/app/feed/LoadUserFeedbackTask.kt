/*
 * Fetches one page of a user's feedback through the repository, stores it and emits it on
 * listLiveData. It then reports status 1 for an empty page or 3 otherwise.
 */
package app.feed

import com.belmetro.read.page.feed.FeedListViewModel

class LoadUserFeedbackTask(
    private val viewModel: FeedListViewModel
) {
    suspend fun run() {
        val feedList = viewModel.repository.userFeedQuery(
            viewModel.page,
            viewModel.pageSize,
            viewModel.userId
        )
        viewModel.feedList = feedList
        viewModel.listLiveData.value = feedList

        if (viewModel.feedList.size == 0) {
            androidx.compose.runtime.d.f(1, viewModel.statusLiveData)
        } else {
            androidx.compose.runtime.d.f(3, viewModel.statusLiveData)
        }
    }
}
