/*
 * The setters only store values. show reads them when it builds a new AlertDialog, so later
 * changes don't reach a dialog already open.
 */
package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A list dialog: with config.choiceMode 1 one item is checked (setCheckedItem) and picking one tells
 * listener and closes; otherwise a tap tells listener.
 */
class SelectDialog(private val context: Context) {
    private var title: CharSequence? = null
    private var items: Array<out CharSequence> = emptyArray()
    /**
     * -1 starts the single-choice list with nothing checked.
     */
    private var checkedItem = -1

    @JvmField val config = Config()
    @JvmField var listener: Listener? = null

    fun setTitle(title: CharSequence?) { this.title = title }

    fun setItems(items: Array<out CharSequence>) { this.items = items }

    fun setCheckedItem(index: Int) { checkedItem = index }

    fun show(): AlertDialog = AlertDialog.Builder(context).setTitle(title).apply {
        // listener is read at tap time and may be null. In plain-list mode the AlertDialog closes
        // itself after a tap.
        if (config.choiceMode == 1) setSingleChoiceItems(items, checkedItem) { dialog, which ->
            listener?.onSelected(which)
            dialog.dismiss()
        } else setItems(items) { _, which -> listener?.onSelected(which) }
    }.show()

    class Config {
        @JvmField var choiceMode = 0
        @JvmField var itemStyle = 0
    }

    fun interface Listener {
        fun onSelected(index: Int)
    }
}
