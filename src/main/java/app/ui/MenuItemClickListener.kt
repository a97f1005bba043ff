package app.ui

import android.view.Menu
import android.view.View

/** A menu item's action view: a click performs that item's action, as the item itself would. */
class MenuItemClickListener(private val menu: Menu, private val itemId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        menu.performIdentifierAction(itemId, 0)
    }
}
