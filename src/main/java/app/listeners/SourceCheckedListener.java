/*
 * Stores the checked state of a source row at its position in the view model's selection list and
 * refreshes the dialog's select state, but only for presses.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.page.association.ImportRssSourceDialog;

/**
 * Checkbox listener for sources in ImportRssSourceDialog.
 */
public final class SourceCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final ImportRssSourceDialog dialog;
    public final ItemViewHolder holder;

    public SourceCheckedListener(ImportRssSourceDialog dialog, ItemViewHolder holder) {
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Programmatic setChecked calls, for example while binding, are not pressed, so they do
        // not overwrite the stored selection.
        if (compoundButton.isPressed()) {
            dialog.getViewModel().selectStatus.set(holder.getLayoutPosition(), isChecked);
            dialog.updateSelectState();
        }
    }

}
