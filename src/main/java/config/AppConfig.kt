/*
 * Reads and writes a few settings in the app's preferences through PrefsUtils, each getter falling
 * back to its default when the key is unset.
 */
package config

import app.ui.PrefsUtils
import global.AppContext

/** Settings read from the preferences, with their defaults. */
object AppConfig {
    var threadCount: Int
        get() = PrefsUtils.getInt(AppContext.get(), "threadCount", 16)
        set(value) = PrefsUtils.putInt(AppContext.get(), "threadCount", value)

    /**
     * A stored null reads as an empty string.
     */
    var searchGroup: String
        get() = PrefsUtils.getString(AppContext.get(), "searchGroup", "") ?: ""
        set(value) = PrefsUtils.putString(AppContext.get(), "searchGroup", value)

    @JvmStatic
    fun getTtsSpeechRate(): Int = PrefsUtils.getInt(AppContext.get(), "ttsSpeechRate", 5)
}
