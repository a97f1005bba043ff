package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper

/** A toast from any thread. */
fun Context.toastOnUi(text: CharSequence?) {
    Handler(Looper.getMainLooper()).post { ToastUtils.show(this, text) }
}
