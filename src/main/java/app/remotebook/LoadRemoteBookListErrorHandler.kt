package app.remotebook

import android.content.Context
import androidx.camera.core.j0_2
import androidx.compose.foundation.c_2
import app.log2.AppLogger
import com.belmetro.read.page.book.import_.remote.RemoteBookViewModel

suspend fun loadRemoteBookListErrorHandler(viewModel: RemoteBookViewModel, error: Throwable) {
    // The same text and localized message are sent both to the log and to the toast.
    c_2.b(
        "\u83b7\u53d6webDav\u4e66\u7c4d\u51fa\u9519\n",
        error.localizedMessage,
        AppLogger,
        error,
    )
    val context: Context = viewModel.context
    j0_2.b(
        "\u83b7\u53d6webDav\u4e66\u7c4d\u51fa\u9519\n",
        error.localizedMessage,
        context,
    )
}
