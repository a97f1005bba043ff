package app.feed

import com.belmetro.read.page.feed.FeedListViewModel

/** The next page of the user's feedback, appended to the list. */
class LoadFeedListTask(
    private val viewModel: FeedListViewModel
) {
    suspend fun run() {
        androidx.compose.runtime.d.f(5, viewModel.statusLiveData)
        // Advanced before the query; LoadFeedListErrorTask steps it back if the query throws.
        viewModel.page++
        val list = viewModel.repository.userFeedQuery(viewModel.page, viewModel.pageSize, viewModel.userId)
        viewModel.feedList = viewModel.feedList + list
        viewModel.listLiveData.value = viewModel.feedList
        androidx.compose.runtime.d.f(6, viewModel.statusLiveData)
        // A page shorter than the page size is the last one
        if (viewModel.pageSize > list.size) androidx.compose.runtime.d.f(8, viewModel.statusLiveData)
    }
}
