/*
 * Posts toasts to the main looper, so code on any thread can show one.
 */
package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper

/** A toast from any thread. */
fun Context.toastOnUi(text: CharSequence?) {
    // The toast appears only after the main thread's current work is done.
    Handler(Looper.getMainLooper()).post { ToastUtils.show(this, text) }
}

fun androidx.fragment.app.Fragment.toastOnUi(text: CharSequence?) = requireContext().toastOnUi(text)

fun androidx.fragment.app.Fragment.longToastOnUi(text: CharSequence?) = requireContext().toastOnUi(text)
