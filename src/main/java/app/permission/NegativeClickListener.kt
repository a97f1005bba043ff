package app.permission

import android.content.DialogInterface

/**
 * The rationale dialog's negative button: runs the given action (reporting the denial).
 */
class NegativeClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action()
    }
}
