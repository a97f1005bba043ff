package app.read.config

import android.content.DialogInterface
import app.ui.PrefsUtils
import global.AppContext

/** The indent picked (0 to 4 full-width spaces) is kept under "paragraphIndent". */
object IndentSelectedCallback : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, index: Int) =
        PrefsUtils.putString(AppContext.get(), "paragraphIndent", "　".repeat(index))
}
