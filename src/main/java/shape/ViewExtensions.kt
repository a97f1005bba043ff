package shape

import android.view.View
import com.google.android.material.snackbar.Snackbar

object ViewExtensions {
    /** A message at the bottom of view with one action button that runs action. */
    @JvmStatic
    fun showActionMessage(view: View, message: CharSequence, actionText: String, action: (View) -> Unit) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(actionText, action).show()
    }
}
