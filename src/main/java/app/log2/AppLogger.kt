/*
 * Keeps an in-memory, newest-first list of timestamped messages with optional throwables.
 * logIfEnabled adds an entry only while the recordLog preference is on.
 */
package app.log2

import app.ui.PrefsUtils
import global.AppContext
import config.AppConfig as AppUtils

object AppLogger {
        val logs: ArrayList<Triple<Long, String, Throwable?>> = ArrayList<Triple<Long, String, Throwable?>>()

        @Synchronized
        fun addLog(msg: String?, t: Throwable?) {
            if (msg == null) {
                return
            }
            val list = logs
            // Trimming runs before the insert, so the list settles at 101 entries: at size 101 one
            // entry is dropped and one is added.
            if (list.size > 100) {
                list.removeLast()
            }
            // Newest entry goes to the front
            logs.add(0, Triple(System.currentTimeMillis(), msg, t))
        }

        fun logIfEnabled(msg: String?, t: Throwable?) {
            val appUtils = AppUtils
            // The preference defaults to false, so nothing is recorded until it is set.
            if (PrefsUtils.getPrefBoolean(AppContext.getContext(), "recordLog", false)) {
                addLog(msg, t)
            }
        }
    }
