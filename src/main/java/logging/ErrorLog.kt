package logging

import app.log2.AppLogger

/** The log call of the error handlers: prefix and message as one entry. */
object ErrorLog {
    @JvmStatic
    fun add(prefix: String, msg: String?, logger: AppLogger, t: Throwable?) = logger.addLog(prefix + (msg ?: ""), t)
}
