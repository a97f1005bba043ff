package utils

import app.ui.PrefsUtils
import global.AppContext

object AppUtils {

    /** Keeps the address of the last picked import file. */
    @JvmStatic
    fun saveImportUri(uri: String) = PrefsUtils.putString(AppContext.get(), "importBookUri", uri)
}
