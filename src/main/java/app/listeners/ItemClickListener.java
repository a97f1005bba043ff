/*
 * Handles clicks on list rows in two dialogs, and kind selects which one. Kind 0 flips the row's
 * checkbox, stores the new state at the row's position in the view model's selection list, and
 * refreshes the dialog. Any other kind picks a reading style: when the style is selectable and
 * differs from the current one, it saves the choice globally, refreshes the dialog, redraws the
 * old and new rows, and posts an upConfig event.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belmetro.read.base.BaseDialogFragment;
import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.databinding.ItemReadStyleBinding;
import com.belmetro.read.databinding.ItemSourceImportBinding;
import com.belmetro.read.manage.config.ReadBookConfig;
import com.belmetro.read.page.association.ImportTxtTocRuleDialog;
import com.belmetro.read.page.book.read.config.ReadStyleDialog2;
import com.weldera.common.utils.VBViewHolder;

/**
 * Click listener for list items of dialogs; {@code kind} selects the action
 * performed with the item's binding, dialog and holder.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Kind 0 expects an ItemSourceImportBinding, ImportTxtTocRuleDialog and ItemViewHolder, while
     * any other value expects the read style binding, dialog and VBViewHolder.
     */
    public final int kind;
    public final ViewBinding binding;
    public final BaseDialogFragment fragment;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(ViewBinding binding, BaseDialogFragment fragment, RecyclerView.ViewHolder holder, int kind) {
        this.binding = binding;
        this.fragment = fragment;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ItemSourceImportBinding itemBinding = (ItemSourceImportBinding) this.binding;
                ImportTxtTocRuleDialog dialog = (ImportTxtTocRuleDialog) this.fragment;
                ItemViewHolder itemHolder = (ItemViewHolder) this.holder;
                // The state is read back after the flip, so the stored value always matches what
                // the checkbox shows.
                itemBinding.checkBox.setChecked(!itemBinding.checkBox.isChecked());
                dialog.getViewModel().selectStatus.set(itemHolder.getLayoutPosition(), itemBinding.checkBox.isChecked());
                dialog.updateSelectState();
                break;
            }
            default: {
                ItemReadStyleBinding itemBinding = (ItemReadStyleBinding) this.binding;
                ReadStyleDialog2 dialog = (ReadStyleDialog2) this.fragment;
                VBViewHolder itemHolder = (VBViewHolder) this.holder;
                if (itemBinding.ivStyle.selectable) {
                    int layoutPosition = itemHolder.getLayoutPosition();
                    ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
                    // The old selection is read before it is overwritten so its row can be
                    // redrawn; switching from style 1 to 3 redraws rows 1 and 3.
                    int styleSelect = readBookConfig.getStyleSelect();
                    // Clicking the style that is already selected changes nothing.
                    if (layoutPosition != styleSelect) {
                        ReadBookConfig.INSTANCE.setStyleSelect(layoutPosition);
                        dialog.refreshStyle();
                        dialog.styleAdapter.notifyItemChanged(styleSelect);
                        dialog.styleAdapter.notifyItemChanged(layoutPosition);
                        // The event is posted only after the new style is saved, so observers of
                        // upConfig see the updated selection.
                        LiveEventBus.get("upConfig").post(Boolean.TRUE);
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }

}
