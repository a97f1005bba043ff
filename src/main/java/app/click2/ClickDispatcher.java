/*
 * One click listener reused for three screens, chosen by kind: 0 opens a bookmark from the list, 1
 * saves the group-edit dialog, and any other value opens the tip selector. target and argument are
 * untyped, and each branch casts them to the pair it expects. A kind paired with the wrong objects
 * fails with ClassCastException when clicked.
 */
package app.click2;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import coroutine.LaunchJob;
import app.config.TipConfigs;
import app.read.config.TipSelectCallback;
import kotlin.jvm.internal.Intrinsics;
import app.selector.ConfigUtils;
import app.ui.ToastUtils;

import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.databinding.DialogBookGroupEditBinding;
import com.belmetro.read.databinding.DialogTipConfigBinding;
import com.belmetro.read.page.book.bookmark.BookmarkAdapter;
import com.belmetro.read.page.book.group.GroupEditDialog;
import com.belmetro.read.page.book.group.GroupViewModel;
import com.belmetro.read.page.book.read.config.TipConfigDialog;
import com.belmetro.read.sql.entities.BookGroup;
import com.belmetro.read.sql.entities.Bookmark;

import ui.actions.AddGroupAction;
import ui.actions.AddGroupCallback;

public final class ClickDispatcher implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                // Kind 0 expects the bookmark adapter as target and the clicked row's holder as
                // argument.
                BookmarkAdapter adapter = (BookmarkAdapter) target;
                Bookmark item;
                ItemViewHolder holder = (ItemViewHolder) argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The layout position is read at click time, so it matches where the row sits now;
                // if the adapter returns no item, the click is ignored.
                item = adapter.getItem(holder.getLayoutPosition());
                if (item != null) {
                    adapter.callback.onBookmarkClick(holder.getLayoutPosition(), item);
                }
                return;
            }
            case 1: {
                DialogBookGroupEditBinding binding;
                GroupEditDialog dialog;
                String name;
                int creating;
                // Kind 1 expects the dialog binding as target and the dialog as argument.
                binding = (DialogBookGroupEditBinding) target;
                dialog = (GroupEditDialog) argument;
                Intrinsics.checkNotNullParameter(binding, "$this_run");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Editable text = binding.editGroupName.getText();
                // creating marks create mode. It is cleared once an existing group is updated, so only
                // one of update or add runs.
                creating = 1;
                if (text != null) {
                    name = text.toString();
                } else {
                    name = null;
                }
                // A null or empty name shows a toast and returns before any group is updated or
                // created.
                if ((name != null && name.length() != 0 ? 0 : 1) != 0) {
                    ToastUtils.toast(dialog, "分组名称不能为空");
                    return;
                }
                BookGroup bookGroup = dialog.bookGroup;
                // A non-null bookGroup means the dialog is editing an existing group: its name and
                // current cover path are written in place and passed to updateGroups with
                // OnUpdated.
                if (bookGroup != null) {
                    bookGroup.setGroupName(name);
                    bookGroup.setCover(dialog.getBinding().coverView.getBitmapPath());
                    ((GroupViewModel) dialog.viewModelDelegate.getValue()).updateGroups(new BookGroup[]{bookGroup}, new GroupEditDialog.OnUpdated(dialog));
                    creating = 0;
                }
                // Only reached with no existing group, so a new group is built from the name and
                // the current cover path.
                if (creating != 0) {
                    GroupViewModel value = (GroupViewModel) dialog.viewModelDelegate.getValue();
                    String bitmapPath = dialog.getBinding().coverView.getBitmapPath();
                    GroupEditDialog.OnAdded callback = new GroupEditDialog.OnAdded(dialog);
                    Intrinsics.checkNotNullParameter(name, "groupName");
                    final LaunchJob job = BaseViewModel.execute(value, null, null, new AddGroupAction(name, bitmapPath, null), 3);
                    AddGroupCallback block = new AddGroupCallback(callback, null);
                    // OnAdded is wrapped in AddGroupCallback and attached as the job's success
                    // callback after execute has returned the job.
                    job.successCallback = new LaunchJob.Callback(null, block);
                    return;
                }
                return;
            }
            default: {
                // The default branch takes the pair in the reverse order from kind 1: the dialog
                // as target and the binding as argument.
                TipConfigDialog dialog = (TipConfigDialog) target;
                DialogTipConfigBinding binding = (DialogTipConfigBinding) argument;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_run");
                Context context = dialog.getContext();
                // A dialog with no context gets no selector, so the click does nothing.
                if(context != null) {
                    ConfigUtils.showSelector(context, TipConfigs.getNames(), new TipSelectCallback(dialog, binding));
                }
                return;
            }
        }
    }

    /**
     * kind picks the branch in onClick; any value other than 0 or 1 runs the tip-selector branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
