/*
 * Makes a tap anywhere on an import row flip that row's checkbox, store the new state in the
 * dialog's selection list, and then refresh the dialog's selection state.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.databinding.ItemSourceImportBinding;
import com.belmetro.read.page.association.ImportBookSourceDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SourceItemClickListener implements View.OnClickListener {

    public final ItemSourceImportBinding binding;

    public final ImportBookSourceDialog dialog;

    public final ItemViewHolder holder;

    public SourceItemClickListener(ItemSourceImportBinding itemSourceImportBinding, ImportBookSourceDialog importBookSourceDialog, ItemViewHolder itemViewHolder) {
        this.binding = itemSourceImportBinding;
        this.dialog = importBookSourceDialog;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ItemSourceImportBinding itemSourceImportBinding = this.binding;
        ImportBookSourceDialog importBookSourceDialog = this.dialog;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(itemSourceImportBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(importBookSourceDialog, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        CompoundButton checkBox = itemSourceImportBinding.checkBox;
        // The box is flipped from code, so the flag is written explicitly on the next line rather
        // than left to the checkbox's own listeners.
        checkBox.setChecked(!checkBox.isChecked());
        // The stored value is read back from the checkbox after the flip so the list and the box
        // agree, and the holder's layout position is the list index.
        importBookSourceDialog.getViewModel().selectStatus.set(viewHolder.getLayoutPosition(), itemSourceImportBinding.checkBox.isChecked());
        // Recomputed after the write so the dialog reflects the updated flag.
        importBookSourceDialog.updateSelectionState();
    }
}
