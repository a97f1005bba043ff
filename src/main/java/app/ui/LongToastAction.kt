/*
 * Shows a long toast for a string resource when invoked as a function, reusing one shared Toast so
 * later calls replace its text instead of queuing new toasts.
 */
package app.ui

import android.content.Context
import android.widget.Toast

/** The one long toast that LongToastAction reuses. */
var toast: Toast? = null

class LongToastAction(private val context: Context, private val message: Int) : () -> Unit {
    override fun invoke() {
        showLongToast()
    }

    private fun showLongToast() {
        try {
            val duration = Toast.LENGTH_LONG
            if (toast == null) {
                toast = Toast.makeText(context, message, duration)
            } else {
                // A reused toast keeps the Context it was first created with.
                toast!!.setText(message)
                toast?.duration = duration
            }
            toast?.show()
        } catch (e: Throwable) {
            // Toast failures are ignored
        }
    }
}
