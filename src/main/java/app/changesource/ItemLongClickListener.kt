/*
 * Shows a popup menu for a long-pressed row in the book source list. The row's SearchBook is
 * looked up from the holder's position and passed, with the adapter, to ChangeSourceMenuListener,
 * which receives the menu item clicks.
 */
package app.changesource

import android.view.View
import androidx.appcompat.widget.PopupMenu

import com.belmetro.read.R
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.page.book.changesource.ChangeBookSourceAdapter
import com.belmetro.read.sql.entities.SearchBook

class ItemLongClickListener(
    private val adapter: ChangeBookSourceAdapter,
    private val holder: ItemViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(
        v: View
    ): Boolean {
        val itemView = holder.itemView
        // If no item is at that position, no menu is shown.
        val item =
            adapter.getItem(holder.layoutPosition) as SearchBook?
        if (item != null) {
            val popupMenu = PopupMenu(adapter.context, itemView)
            popupMenu.inflate(R.menu.change_source_long_click)
            popupMenu.setOnMenuItemClickListener(
                ChangeSourceMenuListener(
                    adapter,
                    item
                )
            )
            popupMenu.show()
        }
        // Returns true in every case, so the long press is consumed even when no menu appears.
        return true
    }
}
