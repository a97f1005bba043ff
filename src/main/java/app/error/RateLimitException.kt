package app.error

/**
 * Rate limit exception
 */
class RateLimitException(msg: String, val waitTime: Int): AppException(msg)
