/*
 * Builds and shows a dialog with an optional icon stacked above an optional message, centered and
 * padded in a vertical layout. Callers fill iconView and messageView before calling show, or set
 * one to null to leave that part out.
 */
package dialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belmetro.read.R
import com.weldera.ui.dialog.BaseDialog

/** A dialog telling the result of an action: an icon (SUCCESS_ICON or FAILURE_ICON) over a message. */
class ResultDialog {

    class Builder(private val context: Context) {

        var iconView: ImageView? = ImageView(context)

        var messageView: TextView? = TextView(context).apply { gravity = Gravity.CENTER }

        fun show(): BaseDialog = BaseDialog(context).apply {
            // This is 24 dp converted to pixels by the screen density.
            val pad = (24 * context.resources.displayMetrics.density).toInt()
            setContentView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(pad, pad, pad, pad)
                iconView?.let { addView(it) }
                messageView?.let { addView(it) }
            })
            // Each call to show builds a new dialog and returns it already showing.
            show()
        }
    }

    companion object {
        val SUCCESS_ICON = R.drawable.vip_result_success
        val FAILURE_ICON = R.drawable.vip_result_failure
    }
}
