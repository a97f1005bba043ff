/*
 * Sends the feedback text, prefixed with the view model's prefix, through the repository with 0
 * and the user id. invoke ignores its scope and calls run.
 */
package app.feed

import com.belmetro.read.page.feed.FeedBackViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The send, as the block of BaseViewModel.launch; the continuation argument is not used. */
class SendFeedbackTask(
    private val viewModel: FeedBackViewModel,
    private val content: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.repository.feedbackQuery(
            "${viewModel.prefix}${content}",
            0,
            viewModel.userId
        )
        // Reached only if the query returns without throwing.
        viewModel.resultLiveData.postValue(true)
    }
}
