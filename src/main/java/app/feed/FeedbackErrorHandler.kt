package app.feed

class FeedbackErrorHandler {
    /**
     * Every error, including null, is dropped and no result is posted.
     */
    fun handle(e: Exception?) {
        // No operation needed
    }
}
