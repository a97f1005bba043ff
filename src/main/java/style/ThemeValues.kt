package style

import android.content.Context
import app.ui.PrefsUtils

object ThemeValues {
    /** The top inset content keeps clear of: the status bar's height. */
    @JvmStatic
    fun topInset(context: Context): Int = PrefsUtils.statusBarHeight(context)
}
