package utils

import app.ui.PrefsUtils
import global.AppContext

object AppUtils {

    /** Keeps the address of the last picked import file. */
    @JvmStatic
    fun saveImportUri(uri: String) = PrefsUtils.putString(AppContext.get(), "importBookUri", uri)

    /** The folder backups are written to (a content uri or a file path); null while none is picked. */
    @JvmStatic
    var backupPath: String?
        get() = PrefsUtils.getString(AppContext.get(), "backupUri", null)
        set(value) = PrefsUtils.putString(AppContext.get(), "backupUri", value)
}
