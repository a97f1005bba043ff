/*
 * Declares the setter contract for dialog content, buttons, list items and listeners.
 * DialogHelper.showDialog passes an AlertDialogBuilder as this type, so handlers there can use
 * only these members.
 */
package dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import choice.ChoiceDialog
import com.belmetro.read.page.document.HandleFileActivity

@SuppressLint("SupportAnnotationUsage")
interface DialogBuilder<D : DialogInterface>{

    fun setOnCancelListener(handler: (DialogInterface) -> Unit)

    fun setDefaultPositiveButton(handler: (DialogInterface) -> Unit)

    fun setListItems(source: HandleFileActivity.ListDialog.ItemHandler, listItems: ArrayList<*>)

    fun setMultiChoiceItems(items: Array<String>, checkedItems: BooleanArray, selector: ChoiceDialog.MultiChoiceHandler)

    /**
     * The View comes from the factory, which AlertDialogBuilder calls at once rather than when the
     * dialog appears.
     */
    fun setCustomViewFactory(factory: () -> View)

    fun setTextItems(items: List<CharSequence>, handler: (dialog: DialogInterface, which: Int) -> Unit)

    fun setMessageRes(value: Int)

    fun setMessage(message: CharSequence)

    fun setPositiveButton(@StringRes textResource: Int, handler: (DialogInterface) -> Unit)

    fun setNeutralButton(@StringRes textResource: Int, handler: (DialogInterface) -> Unit)

    fun setOkButton(handler: (DialogInterface) -> Unit)

    fun setOnDismissListener(handler: (DialogInterface) -> Unit)

    fun setCancelButton(handler: (DialogInterface) -> Unit)

    fun setNegativeButton(@StringRes textResource: Int, handler: (DialogInterface) -> Unit)

    fun setDefaultNegativeButton(handler: (DialogInterface) -> Unit)

    fun setCustomView(customView: View)

    /**
     * The Int overload takes a string resource id and the CharSequence overload takes literal
     * text; Kotlin picks one by the argument type.
     */
    fun setTitle(title: Int)

    fun setTitle(title: CharSequence)

}
