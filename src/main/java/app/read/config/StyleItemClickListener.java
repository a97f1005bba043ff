/*
 * Applies a reading style when its item in ReadStyleDialog's list is tapped, using the row's
 * current position as the style index.
 */
package app.read.config;

import android.view.View;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.databinding.ItemReadStyleBinding;
import com.belmetro.read.page.book.read.config.ReadStyleDialog;

public final class StyleItemClickListener implements View.OnClickListener {
    public final ItemReadStyleBinding binding;
    public final ReadStyleDialog dialog;
    public final ItemViewHolder holder;

    public StyleItemClickListener(ItemReadStyleBinding itemReadStyleBinding, ReadStyleDialog readStyleDialog, ItemViewHolder viewHolder) {
        this.binding = itemReadStyleBinding;
        this.dialog = readStyleDialog;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A tap changes the style only while ivStyle's isInView flag is true; otherwise it is
        // ignored.
        if (this.binding.ivStyle.isInView) {
            int layoutPosition = this.holder.getLayoutPosition();
            // The layout position is read at click time, so the index matches the row as currently
            // displayed.
            this.dialog.changeStyle(layoutPosition);
        }
    }
}
