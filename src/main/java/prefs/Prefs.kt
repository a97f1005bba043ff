package prefs

import app.ui.PrefsUtils
import global.AppContext

/** Values the WebDav sync keeps between starts. */
object Prefs {
    fun getLong(key: String, defValue: Long): Long = PrefsUtils.preferences(AppContext.get()).getLong(key, defValue)

    /** The modification time of the newest backup the user has been offered. */
    fun setLastBackup(time: Long) = PrefsUtils.preferences(AppContext.get()).edit().putLong("lastBackup", time).apply()
}
