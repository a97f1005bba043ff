package dialog

import android.content.Context
import android.widget.TextView
import com.weldera.ui.dialog.BaseDialog

/**
 * Builds a dialog showing one message. It is not cancelable unless setCancelableOutside (a tap
 * outside) or setCancelableBack (the back key) is called.
 */
class MessageDialog(private val context: Context) {

    var messageView: TextView? = TextView(context).apply {
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    private var cancelableOutside = false

    private var cancelableBack = false

    fun setCancelableOutside() = apply { cancelableOutside = true }

    fun setCancelableBack() = apply { cancelableBack = true }

    fun create(): BaseDialog = BaseDialog(context).apply {
        messageView?.let { setContentView(it) }
        setCancelable(cancelableBack)
        setCanceledOnTouchOutside(cancelableOutside)
    }
}
