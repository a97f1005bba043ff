/*
 * Handles a view click with one of four screen actions. The action is chosen by a fixed case
 * number given at construction, and the stored target is cast to the type that case needs. The
 * case number and the target type must be paired correctly by whoever builds the listener; a
 * mismatch shows up as a ClassCastException only when the view is clicked.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.belmetro.read.page.association.ImportReplaceRuleDialog;
import com.belmetro.read.page.book.audio.AudioPlayActivity;
import com.belmetro.read.page.book.group.GroupEditDialog;
import com.belmetro.read.page.book.search.SearchActivity;
import com.belmetro.read.page.main.mail.MailFragment;
import com.belmetro.read.service.AudioPlayService;

import app.ui.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 pick a specific action; every other value, including negatives, reaches
     * the default branch, which needs a MailFragment target.
     */
    public final int caseId;
    /**
     * Object the chosen branch acts on; it is cast on every click, not checked at construction.
     */
    public final Object target;

    public ActivityClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                ImportReplaceRuleDialog importDialog = (ImportReplaceRuleDialog) this.target;
                Intrinsics.checkNotNullParameter(importDialog, "this$0");
                // Uses the state-loss variant of dismiss, so a click that arrives after the host
                // has saved its state closes the dialog instead of throwing.
                importDialog.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                AudioPlayActivity activity = (AudioPlayActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The LiveData is signalled only while the service flag is set; with the flag
                // clear, the LiveData keeps its value and a toast is shown instead.
                if (AudioPlayService.isRunning) {
                    MutableLiveData<Boolean> mutableLiveData = activity.serviceActionLiveData;
                    Boolean bool = Boolean.TRUE;
                    mutableLiveData.setValue(bool);
                    return;
                }
                ToastUtils.toastRes(activity, 2131820735);
                return;
            }
            case 2: {
                GroupEditDialog groupEditDialog = (GroupEditDialog) this.target;
                Intrinsics.checkNotNullParameter(groupEditDialog, "this$0");
                groupEditDialog.dismiss();
                return;
            }
            default: {
                MailFragment fragment = (MailFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The intent is built from the fragment's required context, so a click on a
                // detached fragment throws rather than starting SearchActivity.
                Intent intent = new Intent(fragment.requireContext(), SearchActivity.class);
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
