package selector

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A titled list; the item tapped goes to onSelect and the list closes. */
object Selector {
    @JvmStatic
    fun show(context: Context, title: CharSequence?, items: List<String>, onSelect: (DialogInterface, Int) -> Unit) {
        AlertDialog.Builder(context).setTitle(title).setItems(items.toTypedArray()) { dialog, which ->
            onSelect(dialog, which)
        }.show()
    }
}
