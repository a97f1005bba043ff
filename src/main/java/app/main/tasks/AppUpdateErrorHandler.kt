/*
 * Logs an app update failure as its toString text, labelled "appUpdate".
 */
package app.main.tasks

import app.ui.AppLog

class AppUpdateErrorHandler {
    fun handle(throwable: Exception) {
        AppLog.log("appUpdate", throwable.toString())
    }
}
