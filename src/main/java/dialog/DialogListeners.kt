/*
 * Adapts Kotlin lambdas to the platform's dialog listener interfaces, so a builder can pass plain
 * functions. The cancel, dismiss and button adapters forward only the dialog. ItemClickListener
 * also forwards the position, and ItemsListener looks the element up in listItems first.
 * MultiChoiceListener forwards the position and the new checked state without the dialog.
 */
package dialog

import android.content.DialogInterface
import choice.ChoiceDialog
import com.belmetro.read.page.document.HandleFileActivity

/** The AlertDialogBuilder's handlers, each put inside the platform listener it is given as. */
class CancelListener(private val handler: (DialogInterface) -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) = handler(dialog)
}

class DismissListener(private val handler: (DialogInterface) -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) = handler(dialog)
}

class PositiveListener(private val handler: (DialogInterface) -> Unit) : DialogInterface.OnClickListener {
    /**
     * The button id in which is dropped, so a handler cannot tell which button called it.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = handler(dialog)
}

class NegativeListener(private val handler: (DialogInterface) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = handler(dialog)
}

class NeutralListener(private val handler: (DialogInterface) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = handler(dialog)
}

class ItemClickListener(private val handler: (DialogInterface, Int) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = handler(dialog, which)
}

/** Hands the chosen element of listItems, not just its position, to source. */
class ItemsListener(
    private val source: HandleFileActivity.ListDialog.ItemHandler,
    private val listItems: ArrayList<*>
) : DialogInterface.OnClickListener {
    /**
     * which indexes listItems directly, so the list must match the items the dialog shows, and a
     * position outside it throws.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = source.onItemSelected(dialog, listItems[which])
}

class MultiChoiceListener(private val selector: ChoiceDialog.MultiChoiceHandler) :
    DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) = selector.onChoice(which, isChecked)
}
