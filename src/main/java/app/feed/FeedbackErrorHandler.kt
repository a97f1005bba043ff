package app.feed

import kotlin.coroutines.Continuation

/** The error block of BaseViewModel.launch; the continuation argument is not used. */
class FeedbackErrorHandler(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = handle(e)

    /**
     * Every error, including null, is dropped and no result is posted.
     */
    fun handle(e: Exception?) {
        // No operation needed
    }
}
