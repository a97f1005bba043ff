package app.read.config

import android.content.DialogInterface
import app.ui.PrefsUtils
import global.AppContext
import com.jeremyliao.liveeventbus.LiveEventBus

/** The indent picked (0 to 4 full-width spaces) is kept under "paragraphIndent"; the page takes it. */
object IndentSelectedCallback : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, index: Int) {
        PrefsUtils.putString(AppContext.get(), "paragraphIndent", "　".repeat(index))
        LiveEventBus.get<Boolean>("upConfig").post(true)
    }
}
