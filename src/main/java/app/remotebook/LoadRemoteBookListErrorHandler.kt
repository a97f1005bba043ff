/*
 * Reports a failed WebDav book list fetch by adding the error to ErrorLog with AppLogger. It then
 * shows a toast with the same tag and localized message.
 */
package app.remotebook

import android.content.Context
import app.log2.AppLogger
import com.belmetro.read.page.book.import_.remote.RemoteBookViewModel
import logging.ErrorLog
import messages.ErrorToast

suspend fun loadRemoteBookListErrorHandler(viewModel: RemoteBookViewModel, error: Throwable) {
    ErrorLog.add(
        "\u83b7\u53d6webDav\u4e66\u7c4d\u51fa\u9519\n",
        error.localizedMessage,
        AppLogger,
        error,
    )
    val context: Context = viewModel.context
    ErrorToast.show(
        "\u83b7\u53d6webDav\u4e66\u7c4d\u51fa\u9519\n",
        error.localizedMessage,
        context,
    )
}
