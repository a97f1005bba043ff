package app.error

/**
 * Signals a server-side failure, and as an AppException it records no stack trace.
 */
class ServerException(msg: String): AppException(msg)
