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
     * 0 is the TOC rule import list, and any other value is the read style list. binding, fragment
     * and holder must match that branch's casts.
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
                ItemSourceImportBinding this_apply = (ItemSourceImportBinding) this.binding;
                ImportTxtTocRuleDialog this$0 = (ImportTxtTocRuleDialog) this.fragment;
                ItemViewHolder $holder = (ItemViewHolder) this.holder;
                // The checkbox is toggled in code, so selectStatus is written here from its new
                // state.
                this_apply.checkBox.setChecked(!this_apply.checkBox.isChecked());
                // The layout position indexes selectStatus, so both must keep the order shown.
                this$0.getViewModel().selectStatus.set($holder.getLayoutPosition(), this_apply.checkBox.isChecked());
                this$0.updateSelectState();
                break;
            }
            default: {
                ItemReadStyleBinding this_run = (ItemReadStyleBinding) this.binding;
                ReadStyleDialog2 this$02 = (ReadStyleDialog2) this.fragment;
                VBViewHolder $holder2 = (VBViewHolder) this.holder;
                // Items that are not selectable ignore taps.
                if (this_run.ivStyle.selectable) {
                    int layoutPosition = $holder2.getLayoutPosition();
                    ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
                    int styleSelect = readBookConfig.getStyleSelect();
                    // Tapping the style already selected does nothing.
                    if (layoutPosition != styleSelect) {
                        ReadBookConfig.INSTANCE.setStyleSelect(layoutPosition);
                        this$02.refreshStyle();
                        RecyclerView.Adapter adapter = this$02.styleAdapter;
                        // styleSelect was read before it was set, so the old and new items are
                        // both redrawn, e.g. moving from 1 to 3 refreshes items 1 and 3.
                        adapter.notifyItemChanged(styleSelect);
                        RecyclerView.Adapter adapter2 = this$02.styleAdapter;
                        adapter2.notifyItemChanged(layoutPosition);
                        // Sent only after a real style change.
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
