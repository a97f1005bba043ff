/*
 * Reports status 4 through d.f with the view model's status LiveData, and ignores the exception.
 */
package app.feed

import com.belmetro.read.page.feed.FeedListViewModel

class LoadUserFeedbackErrorTask(
    private val viewModel: FeedListViewModel
) {
    fun handle(throwable: Exception?) {
        androidx.compose.runtime.d.f(4, viewModel.statusLiveData)
    }
}
