package androidx.compose.foundation

import app.log2.AppLogger

/** The log call of the first commit's error handlers: prefix and message as one entry. */
object c_2 {
    @JvmStatic
    fun b(prefix: String, msg: String?, logger: AppLogger, t: Throwable?) = logger.addLog(prefix + (msg ?: ""), t)
}
