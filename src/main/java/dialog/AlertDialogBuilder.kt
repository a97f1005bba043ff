/*
 * Adapts androidx AlertDialog.Builder to the DialogBuilder interface. Each setter forwards to one
 * wrapped builder, and callback lambdas and handlers are first wrapped in listener objects.
 * DialogHelper creates one instance per dialog, lets the caller run setters on it, then shows the
 * dialog from the public builder field. Setters therefore only take effect if they are called
 * before that show.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import choice.ChoiceDialog
import com.belmetro.read.page.document.HandleFileActivity

class AlertDialogBuilder(ctx: Context) : DialogBuilder<AlertDialog> {

    /**
     * Public so DialogHelper can call show() on it; later calls on this builder do not change a
     * dialog that is already shown.
     */
    val builder = AlertDialog.Builder(ctx)

    override fun setOnCancelListener(handler: (DialogInterface) -> Unit) {
        builder.setOnCancelListener(CancelListener(handler))
    }

    override fun setDefaultPositiveButton(handler: (DialogInterface) -> Unit) {
        // app string resource id
        setPositiveButton(2131821994, handler)
    }

    override fun setListItems(source: HandleFileActivity.ListDialog.ItemHandler, listItems: ArrayList<*>) {
        // Labels come from each element's toString() through the template, so a null element
        // becomes "null" and a TitledValue shows its title; ItemsListener also receives the
        // original list.
        builder.setItems(Array(listItems.size) { index -> "${listItems[index]}" }, ItemsListener(source, listItems))
    }

    override fun setMultiChoiceItems(items: Array<String>, checkedItems: BooleanArray, selector: ChoiceDialog.MultiChoiceHandler) {
        builder.setMultiChoiceItems(items, checkedItems, MultiChoiceListener(selector))
    }

    override fun setCustomViewFactory(factory: () -> View) {
        // The factory runs immediately and once, rather than when the dialog appears.
        setCustomView(factory())
    }

    override fun setTextItems(items: List<CharSequence>, handler: (dialog: DialogInterface, which: Int) -> Unit) {
        // toString() turns styled CharSequence labels into plain strings.
        builder.setItems(Array(items.size) { items[it].toString() }, ItemClickListener(handler))
    }

    override fun setMessageRes(value: Int) {
        builder.setMessage(value)
    }

    override fun setMessage(message: CharSequence) {
        builder.setMessage(message)
    }

    override fun setPositiveButton(textResource: Int, handler: (DialogInterface) -> Unit) {
        builder.setPositiveButton(textResource, PositiveListener(handler))
    }

    override fun setNeutralButton(textResource: Int, handler: (DialogInterface) -> Unit) {
        builder.setNeutralButton(textResource, NeutralListener(handler))
    }

    override fun setOkButton(handler: (DialogInterface) -> Unit) {
        // Shares the positive slot, so this and setPositiveButton replace each other;
        // setCancelButton likewise shares the negative slot.
        setPositiveButton(android.R.string.ok, handler)
    }

    override fun setOnDismissListener(handler: (DialogInterface) -> Unit) {
        builder.setOnDismissListener(DismissListener(handler))
    }

    override fun setCancelButton(handler: (DialogInterface) -> Unit) {
        setNegativeButton(android.R.string.cancel, handler)
    }

    override fun setNegativeButton(textResource: Int, handler: (DialogInterface) -> Unit) {
        builder.setNegativeButton(textResource, NegativeListener(handler))
    }

    override fun setDefaultNegativeButton(handler: (DialogInterface) -> Unit) {
        // app string resource id
        setNegativeButton(2131821414, handler)
    }

    override fun setCustomView(customView: View) {
        builder.setView(customView)
    }

    override fun setTitle(title: CharSequence) {
        builder.setTitle(title)
    }

    override fun setTitle(title: Int) {
        builder.setTitle(title)
    }
}
