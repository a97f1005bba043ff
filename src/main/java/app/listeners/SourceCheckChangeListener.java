/*
 * Copies a row checkbox change into the import dialog's selection list and refreshes the dialog's
 * selection state, but only for changes the user makes by pressing the box.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.page.association.ImportBookSourceDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SourceCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final ImportBookSourceDialog dialog;

    public final ItemViewHolder holder;

    public SourceCheckChangeListener(ImportBookSourceDialog importBookSourceDialog, ItemViewHolder itemViewHolder) {
        this.dialog = importBookSourceDialog;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImportBookSourceDialog importBookSourceDialog = this.dialog;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(importBookSourceDialog, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // isPressed filters out changes set from code, such as a row being rebound, so only user
        // taps write to selectStatus.
        if (compoundButton.isPressed()) {
            // The holder's layout position is the index into selectStatus, so both must follow the
            // same row order.
            importBookSourceDialog.getViewModel().selectStatus.set(viewHolder.getLayoutPosition(), isChecked);
            importBookSourceDialog.updateSelectionState();
        }
    }
}
