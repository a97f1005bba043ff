/*
 * Handles clicks for two dialog screens and picks the branch by the action code, reading a
 * fragment and an extra object whose types depend on that code. Code 0 looks up the tapped row's
 * file entry and either imports it at once or asks for confirmation in an alert first. Any other
 * code opens a selector of tip names for the tip configuration dialog. fragment and extra must be
 * the matching pair for the action, or the casts in onClick fail.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belmetro.read.base.BaseDialogFragment;
import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.databinding.DialogTipConfigBinding;
import com.belmetro.read.page.association.BookFileCallback;
import com.belmetro.read.page.association.ImportOnLineBookFileDialog;
import com.belmetro.read.page.book.read.config.TipConfigDialog;

import app.config.TipConfigs;
import app.read.config.TipSelectCallback;
import app.selector.ConfigUtils;
import dialog.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

public final class FileClickListener implements View.OnClickListener {

    public final int action;

    /**
     * ImportOnLineBookFileDialog for action 0, TipConfigDialog for any other action.
     */
    public final BaseDialogFragment fragment;

    /**
     * The row's ItemViewHolder for action 0, the dialog's DialogTipConfigBinding for any other
     * action.
     */
    public final Object extra;

    public FileClickListener(BaseDialogFragment fragment, Object extra, int action) {
        this.action = action;
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ImportOnLineBookFileDialog importOnLineBookFileDialog = (ImportOnLineBookFileDialog) this.fragment;
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.extra;
                Intrinsics.checkNotNullParameter(importOnLineBookFileDialog, "this$0");
                Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
                // The holder's layout position indexes allBookFiles, so the list must keep the
                // same order as the displayed rows.
                Object fileEntry = importOnLineBookFileDialog.getViewModel().allBookFiles.get(itemViewHolder.getLayoutPosition());
                Intrinsics.checkNotNullExpressionValue(fileEntry, "viewModel.allBookFiles[holder.layoutPosition]");
                kotlin.Triple triple2 = (kotlin.Triple) fileEntry;
                // Each entry is a Triple: its first and second strings go to importBookFile, and
                // its third flag chooses the path, with true importing at once and false showing
                // an alert first.
                if ((Boolean) triple2.getThird()) {
                    ImportOnLineBookFileDialog.importBookFile(importOnLineBookFileDialog, (String) triple2.getFirst(), (String) triple2.getSecond());
                    return;
                }
                String string = importOnLineBookFileDialog.getString(2131820932);
                // The message resource takes the entry's second value as its format argument.
                String string2 = importOnLineBookFileDialog.getString(2131821026, triple2.getSecond());
                BookFileCallback callback = new BookFileCallback(importOnLineBookFileDialog, triple2);
                FragmentActivity requireActivity = importOnLineBookFileDialog.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // BookFileCallback holds the dialog and the entry so the alert's response can act
                // on that file.
                DialogHelper.showAlertDialog(requireActivity, string, string2, callback);
                return;
            default:
                TipConfigDialog tipConfigDialog = (TipConfigDialog) this.fragment;
                DialogTipConfigBinding dialogTipConfigBinding = (DialogTipConfigBinding) this.extra;
                Intrinsics.checkNotNullParameter(tipConfigDialog, "this$0");
                Intrinsics.checkNotNullParameter(dialogTipConfigBinding, "$this_run");
                Context context = tipConfigDialog.getContext();
                // getContext is null when the fragment is not attached, and then the click does
                // nothing.
                if (context != null) {
                    Integer[] tipValues = TipConfigs.tipValues;
                    // The selector lists the TipConfigs names, and TipSelectCallback gets the
                    // dialog and the binding so the chosen option can be applied to them.
                    ConfigUtils.showSelector(context, TipConfigs.getNames(), new TipSelectCallback(tipConfigDialog, dialogTipConfigBinding));
                }
                return;
        }
    }
}
