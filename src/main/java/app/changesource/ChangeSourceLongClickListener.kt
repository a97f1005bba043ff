/*
 * Shows a popup menu on long press for the search result bound to the given view holder, and hands
 * its clicks to a ChangeSourceMenuItemListener for that result.
 */
package app.changesource

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.belmetro.read.R
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.page.book.changesource.ChangeChapterSourceAdapter
import com.belmetro.read.sql.entities.SearchBook

class ChangeSourceLongClickListener(
    private val adapter: ChangeChapterSourceAdapter,
    private val holder: ItemViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val itemView = holder.itemView
        // Position is read at press time, so the item matches the row now shown. A missing item
        // still consumes the press.
        val binding = adapter.getItem(holder.layoutPosition) as SearchBook?
            ?: return true
        val menu = PopupMenu(adapter.context, itemView)
        menu.inflate(R.menu.change_source_item)
        menu.setOnMenuItemClickListener(ChangeSourceMenuItemListener(adapter, binding))
        menu.show()
        // True marks the long press as handled.
        return true
    }
}
