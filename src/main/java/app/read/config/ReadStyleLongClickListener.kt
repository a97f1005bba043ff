package app.read.config

import android.view.View
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.databinding.ItemReadStyleBinding
import com.belmetro.read.page.book.read.config.ReadStyleDialog

/** Opens the item menu of an editable read style on long click. */
class ReadStyleLongClickListener(
    private val enabled: Boolean,
    private val binding: ItemReadStyleBinding,
    private val dialog: ReadStyleDialog,
    private val holder: ItemViewHolder
) : View.OnLongClickListener {

    /**
     * Opens the item menu only for editable styles, using the holder's position at the time of the
     * click.
     */
    override fun onLongClick(view: View): Boolean {
        if (binding.styleView.isEditable) {
            dialog.showItemMenu(holder.layoutPosition)
        }
        // Returns enabled whatever the style is, so a non-editable style can still consume the
        // long click.
        return enabled
    }
}
