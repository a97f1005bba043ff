package app.error

/**
 * Base application exception
 */
open class AppException(msg: String): Exception(msg) {
    /**
     * Skips stack trace collection
     */
    override fun fillInStackTrace(): Throwable {
        // Returning this skips stack capture, so these exceptions are cheap to throw but carry no
        // trace.
        return this
    }
}
