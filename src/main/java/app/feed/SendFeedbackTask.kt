package app.feed

import com.belmetro.read.page.feed.FeedBackViewModel

class SendFeedbackTask(
    private val viewModel: FeedBackViewModel,
    private val content: String
) {
    suspend fun run() {
        // True is posted only after feedbackQuery returns; a throw skips posting.
        viewModel.repository.feedbackQuery(
            "${viewModel.prefix}${content}",
            0,
            viewModel.userId
        )
        viewModel.resultLiveData.postValue(true)
    }
}
