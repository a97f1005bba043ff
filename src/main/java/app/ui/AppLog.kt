package app.ui

import app.log2.AppLogger

/** Writes a tagged line to the app's log. */
object AppLog {
    @JvmStatic
    fun log(tag: String, msg: String) = AppLogger.addLog("$tag: $msg", null)
}
