package messages

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ui.ToastUtils

/** The toast of the error handlers: prefix and message, shown on the main thread. */
object ErrorToast {
    @JvmStatic
    fun show(prefix: String, msg: String?, context: Context) {
        Handler(Looper.getMainLooper()).post { ToastUtils.show(context, prefix + (msg ?: "")) }
    }
}
