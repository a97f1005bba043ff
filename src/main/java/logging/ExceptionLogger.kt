package logging

import app.log2.AppLogger

/** Puts a failure in the app's log. */
object ExceptionLogger {
    fun log(throwable: Throwable) = AppLogger.addLog(throwable.localizedMessage ?: throwable.toString(), throwable)
}
