/*
 * Reports a failed WebDav import by adding the error to ErrorLog with AppLogger. It then shows a
 * toast with the same tag and localized message in the view model's context.
 */
package app.remotebook

import android.content.Context
import app.log2.AppLogger
import com.belmetro.read.page.book.import_.remote.RemoteBookViewModel
import logging.ErrorLog
import messages.ErrorToast

/**
 * 添加到书架 - 错误处理协程
 * 用于处理导入WebDav书籍时的Exception
 */
suspend fun addToBookshelfErrorHandler(viewModel: RemoteBookViewModel, error: Throwable) {
    val logTag = "\u5bfc\u5165\u51fa\u9519\n"
    val errorMessage = error.localizedMessage
    ErrorLog.add(
        logTag,
        errorMessage,
        AppLogger,
        error,
    )
    val toastContext: Context = viewModel.context
    ErrorToast.show(logTag, errorMessage, toastContext)
}
