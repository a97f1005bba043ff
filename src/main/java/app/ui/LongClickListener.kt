package app.ui

import android.view.MenuItem
import android.view.View

/**
 * A menu item's action view: a long press shows the item's title (the view's content description)
 * as a toast, as an icon-only action item does.
 */
class LongClickListener(
    @Suppress("unused") private val onItemClick: (MenuItem) -> Boolean,
    private val view: View
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        ToastUtils.show(view.context, view.contentDescription)
        return true
    }
}
