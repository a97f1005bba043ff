/*
 * Title, items and one checked flag per item are held until show builds an AlertDialog from them.
 * setItems must come before setCheckedItem, because it replaces the flags with a fresh all-false
 * array and drops earlier marks. The same flags array is shared with the dialog's choice
 * callbacks, so taps update it and OK reports from it.
 */
package app.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A list in an alert. choiceMode 0: a tap picks the item; 1: one item is checked; 2 or 3: several
 * are. With a choice, OK tells itemClickListener each checked position.
 */
class ListDialog(private val activity: Activity) {
    class Options {
        @JvmField var choiceMode = 0
    }

    fun interface OnItemClickListener {
        fun onItemClick(dialog: DialogInterface, position: Int)
    }

    @JvmField val options = Options()
    @JvmField var itemClickListener: OnItemClickListener? = null
    private var title: CharSequence? = null
    private var items: Array<String> = emptyArray()
    private var checked = BooleanArray(0)

    fun setTitleText(text: CharSequence?) {
        title = text
    }

    fun setItems(items: Array<String>) {
        this.items = items
        checked = BooleanArray(items.size)
    }

    fun setCheckedItem(position: Int) {
        // A position outside 0 until the item count throws ArrayIndexOutOfBoundsException.
        checked[position] = true
    }

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(activity).setTitle(title)
        when (options.choiceMode) {
            // This mode gets no buttons: a tap reports the position at once.
            0 -> builder.setItems(items) { d, which -> itemClickListener?.onItemClick(d, which) }
            // indexOf gives -1 when nothing is marked, so no row starts selected; with several
            // marked, the first one is used.
            1 -> builder.setSingleChoiceItems(items, checked.indexOf(true)) { _, which ->
                checked.fill(false)
                checked[which] = true
            }
            else -> builder.setMultiChoiceItems(items, checked) { _, which, isChecked -> checked[which] = isChecked }
        }
        if (options.choiceMode != 0) {
            // Positions are reported in ascending order: flags [false, true, true] call the
            // listener with 1 and then 2.
            builder.setPositiveButton(android.R.string.ok) { d, _ ->
                checked.indices.filter { checked[it] }.forEach { itemClickListener?.onItemClick(d, it) }
            }
            builder.setNegativeButton(android.R.string.cancel, null)
        }
        return builder.show()
    }
}
