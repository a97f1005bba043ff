package app.report

import android.util.Log
import app.log2.AppLogger

/** Records a failure in the app's log. */
object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable) {
        Log.e("ErrorReporter", e.localizedMessage, e)
        AppLogger.addLog(e.localizedMessage ?: e.toString(), e)
    }
}
