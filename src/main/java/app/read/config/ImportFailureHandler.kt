package app.read.config

import logging.ExceptionLogger as CrashLogger
import app.ui.longToastOnUi
import com.belmetro.read.page.book.read.config.BgTextConfigDialog

/**
 * Logs the error, then shows its localized message in a long toast.
 */
private fun importFailure(dialog : BgTextConfigDialog, e: Throwable) {
    CrashLogger.log(e)
    dialog.longToastOnUi("导入失败:${e.localizedMessage}")
}
