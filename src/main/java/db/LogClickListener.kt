/*
 * Opens a message dialog for the tapped log row, titled with the entry's message and showing the
 * stack trace of its error.
 */
package db

import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import dialogs.MessageDialog

/** A log row's tap (case 0): the whole entry, with its error's stack trace, in a dialog. */
class LogClickListener(
    private val adapter: RecyclerAdapter<Any, *>,
    private val holder: ItemViewHolder,
    private val dialog: DialogFragment,
    private val case: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Rows that are not a Triple are ignored. Otherwise the second element must be a String
        // and the third a Throwable or null, or the casts below throw.
        val (_, msg, error) = adapter.getItem(holder.layoutPosition) as? Triple<*, *, *> ?: return
        MessageDialog(dialog.requireContext()).apply {
            setTitleText(msg as String)
            setMessageText((error as Throwable?)?.let { Log.getStackTraceString(it) })
            setCancelText(null)
            setConfirmText(dialog.getString(android.R.string.ok))
        }.show()
    }
}
