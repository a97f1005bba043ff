package app.error

/**
 * Signals a failed request; like other AppExceptions, it skips stack trace collection.
 */
class RequestException(msg: String): AppException(msg)
