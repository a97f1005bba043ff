package androidx.camera.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ui.ToastUtils

/** The toast of the first commit's error handlers: prefix and message, shown on the main thread. */
object j0_2 {
    @JvmStatic
    fun b(prefix: String, msg: String?, context: Context) {
        Handler(Looper.getMainLooper()).post { ToastUtils.show(context, prefix + (msg ?: "")) }
    }
}
