/*
 * Writes a checkbox change in the HTTP TTS import list back into the dialog's view model. The
 * dialog then refreshes its selection text.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.page.association.ImportHttpTtsDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the user's check state for the row bound to {@code holder}.
 */
public final class HttpTtsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ImportHttpTtsDialog dialog;
    /**
     * Holder of the row this listener was attached to; its current layout position is read at
     * click time, not at bind time.
     */
    public final ItemViewHolder holder;

    public HttpTtsCheckListener(ImportHttpTtsDialog importHttpTtsDialog, ItemViewHolder itemViewHolder) {
        this.dialog = importHttpTtsDialog;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImportHttpTtsDialog ttsDialog = this.dialog;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(ttsDialog, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // Only react to changes made by the user, not to programmatic rebinding.
        if (compoundButton.isPressed()) {
            // The layout position indexes selectedStates, so the list must hold one entry per row
            // in the same order; a position outside the list makes set throw.
            ttsDialog.getViewModel().selectedStates.set(viewHolder.getLayoutPosition(), isChecked);
            // Runs after the new state is stored, so the refreshed text already reflects this
            // change.
            ttsDialog.updateSelectText();
        }
    }
}
