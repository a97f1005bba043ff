package app.selector

import android.content.Context
import androidx.appcompat.app.AlertDialog

object ConfigUtils {
    /** A list to pick one item of; onSelect gets its index. */
    @JvmStatic
    fun showSelector(context: Context, items: List<String>, onSelect: (Int) -> Unit) {
        AlertDialog.Builder(context).setItems(items.toTypedArray()) { _, which -> onSelect(which) }.show()
    }

    /** The same list under a title. */
    @JvmStatic
    fun showSelector(context: Context, title: String, items: List<String>, onSelect: (Int) -> Unit) {
        AlertDialog.Builder(context).setTitle(title).setItems(items.toTypedArray()) { _, which -> onSelect(which) }.show()
    }
}
