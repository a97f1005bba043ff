/*
 * Handles two dialog buttons, chosen by kind. Kind 0 starts the background image picker of a
 * BgTextConfigDialog. Any other kind looks up the rule matching the TxtTocRuleDialog's selected
 * name, hands it to the hosting activity and closes the dialog. The dialog passed in must be the
 * type for its kind.
 */
package app.read.config;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belmetro.read.base.BaseDialogFragment;
import com.belmetro.read.page.book.read.config.BgTextConfigDialog;
import com.belmetro.read.page.book.toc.rule.TxtTocRuleDialog;
import com.belmetro.read.sql.entities.TxtTocRule;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 opens the image picker; any other value confirms the chosen text TOC rule.
     */
    public final int kind;
    public final BaseDialogFragment dialog;

    public DialogClickListener(BaseDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BgTextConfigDialog bgDialog = (BgTextConfigDialog) this.dialog;
                // BgImagePickSetup configures the picker request; its result comes back through
                // the dialog's selectBgImage launcher.
                bgDialog.selectBgImage.launch(new BgImagePickSetup(bgDialog));
                return;
            }
            default: {
                TxtTocRuleDialog tocDialog = (TxtTocRuleDialog) this.dialog;
                // Only the first rule whose name equals selectedName is used, because the loop
                // breaks after handling it; if no name matches, the dialog stays open and no
                // callback runs.
                for (TxtTocRule rule : (ArrayList<TxtTocRule>) ((TxtTocRuleDialog.TocRegexAdapter) tocDialog.getAdapter()).items) {
                    // areEqual is null-safe, so a null selectedName matches only a rule with a
                    // null name.
                    if (!Intrinsics.areEqual(tocDialog.selectedName, rule.getName())) {
                        continue;
                    }
                    FragmentActivity activity = tocDialog.getActivity();
                    TxtTocRuleDialog.Callback callback;
                    // The hosting activity gets the rule only if it implements Callback; when it
                    // does not, or when getActivity is null, the dialog still dismisses.
                    if (activity instanceof TxtTocRuleDialog.Callback) {
                        callback = (TxtTocRuleDialog.Callback) activity;
                    } else {
                        callback = null;
                    }
                    if (callback != null) {
                        callback.onRuleSelected(rule.getRule());
                    }
                    // dismissAllowingStateLoss lets the dialog close even after the host has saved
                    // its state.
                    tocDialog.dismissAllowingStateLoss();
                    break;
                }
                return;
            }
        }
    }
}
