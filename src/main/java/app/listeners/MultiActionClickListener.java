/*
 * Handles a click with one of eight actions, chosen by a fixed case number and applied to the
 * stored target cast to the type that case needs. The actions are: toggle all entries in a
 * replace-rule import dialog, close a bookmark dialog, ask for confirmation before deleting a
 * group, start a cover launcher, flip automatic brightness, reshuffle one list on the mail screen,
 * handle a tap on a load-more footer, or pass the view to a Kotlin function. A wrong pairing of
 * case number and target fails with a ClassCastException only when the view is clicked.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belmetro.read.base.adapter.RecyclerAdapter;
import com.belmetro.read.model.resp.GodMyBookResp;
import com.belmetro.read.page.association.ImportReplaceRuleDialog;
import com.belmetro.read.page.book.bookmark.BookmarkDialog;
import com.belmetro.read.page.book.group.GroupEditDialog;
import com.belmetro.read.page.book.info.edit.BookInfoEditActivity;
import com.belmetro.read.page.book.read.config.ReadAdjustDialog;
import com.belmetro.read.page.main.mail.MailFragment;
import com.belmetro.read.page.widget.recycler.LoadMoreView;

import java.util.Iterator;
import java.util.List;

import app.ui.PrefsUtils;
import dialog.DialogHelper;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import loadmore.RetryDialogSetup;
import ui.actions.ConfirmActions;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 pick a specific action; every other value reaches the default branch, which
     * needs a Function1 target.
     */
    public final int caseId;
    public final Object target;

    public MultiActionClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Running index for the loop in case 0; the other branches do not use it.
        int i = 0;
        switch (this.caseId) {
            case 0: {
                ImportReplaceRuleDialog importDialog = (ImportReplaceRuleDialog) this.target;
                Intrinsics.checkNotNullParameter(importDialog, "this$0");
                // Scans for the first false entry: allSelected stays true only when none is false,
                // which includes an empty list. For [true, false, true], the scan stops at index 1
                // with allSelected false.
                Iterator<Boolean> it = importDialog.getViewModel().selectedStates.iterator();
                boolean allSelected;
                while (true) {
                    if (it.hasNext()) {
                        if (!it.next().booleanValue()) {
                            allSelected = false;
                            break;
                        }
                    } else {
                        allSelected = true;
                        break;
                    }
                }
                // Select all entries, or clear them all when every entry is already selected.
                for (Object obj : importDialog.getViewModel().selectedStates) {
                    int next = i + 1;
                    // Throws instead of letting the index wrap past Integer.MAX_VALUE into
                    // negative positions.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    boolean booleanValue = (Boolean) obj;
                    boolean newState = !allSelected;
                    // Only entries that differ from the new state are written. With [true, false,
                    // true] and newState true, only index 1 is set.
                    if (booleanValue != newState) {
                        importDialog.getViewModel().selectedStates.set(i, newState);
                    }
                    i = next;
                }
                ((ImportReplaceRuleDialog.SourcesAdapter) importDialog.adapterLazy.getValue()).notifyDataSetChanged();
                importDialog.updateSelectText();
                return;
            }
            case 1: {
                BookmarkDialog bookmarkDialog = (BookmarkDialog) this.target;
                Intrinsics.checkNotNullParameter(bookmarkDialog, "this$0");
                bookmarkDialog.dismiss();
                return;
            }
            case 2: {
                GroupEditDialog groupEditDialog = (GroupEditDialog) this.target;
                Intrinsics.checkNotNullParameter(groupEditDialog, "this$0");
                // Nothing is deleted in this branch; the delete action is only wrapped in
                // ConfirmActions and handed to the alert dialog shown below.
                GroupEditDialog.DeleteGroupAction deleteAction = new GroupEditDialog.DeleteGroupAction(groupEditDialog);
                Integer titleRes = 2131820886;
                Integer messageRes = 2131821846;
                ConfirmActions actions = new ConfirmActions(deleteAction);
                FragmentActivity requireActivity = groupEditDialog.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                DialogHelper.showAlertDialogResId(requireActivity, titleRes, messageRes, actions);
                return;
            }
            case 3: {
                BookInfoEditActivity activity = (BookInfoEditActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Passes null as the launch input; how that input is handled is up to the contract
                // registered for coverLauncher.
                activity.coverLauncher.launch(null);
                return;
            }
            case 4: {
                ReadAdjustDialog adjustDialog = (ReadAdjustDialog) this.target;
                Intrinsics.checkNotNullParameter(adjustDialog, "this$0");
                // The checkbox is flipped first. The preference is then written as the opposite of
                // isBrightnessAuto(), read before the write. With no context, the preference is
                // left alone but updateBrightnessState still runs.
                if (adjustDialog.getBinding().cbBrightnessAuto.checked) {
                    adjustDialog.getBinding().cbBrightnessAuto.setChecked(false);
                } else {
                    adjustDialog.getBinding().cbBrightnessAuto.setChecked(true);
                }
                Context context = adjustDialog.getContext();
                if (context != null) {
                    PrefsUtils.putPrefBoolean(context, "brightnessAuto", !adjustDialog.isBrightnessAuto());
                }
                adjustDialog.updateBrightnessState();
                return;
            }
            case 5: {
                MailFragment fragment = (MailFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RecyclerAdapter recyclerAdapter = fragment.editAdapter;
                if (recyclerAdapter != null) {
                    // The list is chosen by isMale. take returns fewer items when the list is
                    // shorter, so a 2-item list shows both items in random order.
                    List<GodMyBookResp> list = fragment.isMale ? fragment.editData : fragment.fEditData;
                    if (list != null) {
                        // Only the edit list of the gender shown is refreshed, with the same count
                        // of 3 used by the gender switch.
                        recyclerAdapter.setItems(CollectionsKt.take(CollectionsKt.shuffled(list), 3));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editData");
                        throw null;
                    }
                }
                // Reached only when editAdapter is null; the refresh throws instead of being
                // skipped.
                Intrinsics.throwUninitializedPropertyAccessException("editAdapter");
                throw null;
            }
            case 6: {
                LoadMoreView loadMoreView = (LoadMoreView) this.target;
                Intrinsics.checkNotNullParameter(loadMoreView, "this$0");
                // With an error message present, show it instead of forwarding the click.
                if (!StringsKt.isBlank(loadMoreView.errorMessage)) {
                    Context context2 = loadMoreView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    // The dialog is built with a RetryDialogSetup holding this view. In this case
                    // the click is not forwarded to clickListener.
                    DialogHelper.showAlertDialogResId(context2, 2131820958, (Integer) null, new RetryDialogSetup(loadMoreView));
                    return;
                }
                // With a blank message, the same View is passed to the view's own listener; a null
                // listener makes the click a no-op.
                View.OnClickListener onClickListener = loadMoreView.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            }
            default: {
                // Default branch: the target is a Kotlin function that receives the clicked view;
                // its result is ignored.
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(view);
                return;
            }
        }
    }
}
