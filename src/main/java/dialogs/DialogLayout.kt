package dialogs

import androidx.fragment.app.DialogFragment
import app.ui.DialogUtils

/** The dialog's window at 90% of the screen's width and the given height. */
fun DialogFragment.setLayout(height: Int) = DialogUtils.setLayout(this, 0.9f, height)
