/*
 * Click listener with two modes, fixed by whichever constructor ran. Kind 0 flips the bad mark on
 * a change-source row and reports the new state through the adapter callback. Kind 1 runs a
 * view-model action for the clicked group name in the group manager dialog. The untyped first and
 * second fields hold different objects in each mode, so onClick casts them back according to kind.
 */
package app.changesource;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.base.adapter.RecyclerAdapter;
import com.belmetro.read.databinding.ItemChangeSourceBinding;
import com.belmetro.read.page.book.changesource.ChangeBookSourceAdapter;
import com.belmetro.read.page.book.source.manage.BookSourceViewModel;
import com.belmetro.read.page.book.source.manage.GroupManageDialog;
import com.belmetro.read.sql.entities.SearchBook;
import com.belmetro.read.utils.ViewExtensionsKt;

import source.GroupActionBlock;

import util.DrawableUtils;

public final class ItemClickListener implements View.OnClickListener {

    public final ItemViewHolder holder;
    /**
     * The binding/adapter constructor sets 0 and the group-adapter/dialog constructor sets 1; no
     * constructor sets any other value.
     */
    public final int kind;
    /**
     * Kind 0: the ItemChangeSourceBinding; kind 1: the GroupAdapter.
     */
    public final Object first;
    /**
     * Kind 0: the ChangeBookSourceAdapter; kind 1: the GroupManageDialog.
     */
    public final Object second;

    public ItemClickListener(ItemChangeSourceBinding binding, ChangeBookSourceAdapter adapter, ItemViewHolder holder) {
        this.kind = 0;
        this.first = binding;
        this.second = adapter;
        this.holder = holder;
    }

    public ItemClickListener(GroupManageDialog.GroupAdapter adapter, ItemViewHolder holder, GroupManageDialog dialog) {
        this.kind = 1;
        this.first = adapter;
        this.holder = holder;
        this.second = dialog;
    }

    @Override
    public final void onClick(View v) {
        RecyclerAdapter adapter;
        RecyclerView.ViewHolder holder;
        switch (this.kind) {
            case 0:
                final ItemChangeSourceBinding binding = (ItemChangeSourceBinding) this.first;
                ChangeBookSourceAdapter sourceAdapter = (ChangeBookSourceAdapter) this.second;
                RecyclerView.ViewHolder itemHolder = (RecyclerView.ViewHolder) this.holder;
                View badMark = binding.ivBad;
                // A visible mark is hidden and the item is reported with 1; a hidden mark is shown
                // and reported with 0.
                if (badMark.getVisibility() == View.VISIBLE) {
                    // The tint and the visibility change run before the item lookup, so they take
                    // effect even when getItem returns null and no callback is made.
                    DrawableUtils.setTint(2131100529, binding.ivBadToggle.getDrawable());
                    AppCompatImageView appCompatImageView = binding.ivBad;

                    ViewExtensionsKt.hide(appCompatImageView);
                    // The item is looked up by the holder's current layout position, so it always
                    // refers to the row shown at the time of the click.
                    SearchBook searchBook = (SearchBook) sourceAdapter.getItem(itemHolder.getLayoutPosition());
                    if (searchBook != null) {
                        sourceAdapter.callBack.updateBad(searchBook, 1);
                    }
                } else {
                    // Mirror of the branch above, with a different tint resource and show instead
                    // of hide.
                    DrawableUtils.setTint(2131100518, binding.ivBadToggle.getDrawable());
                    AppCompatImageView appCompatImageView = binding.ivBad;
                    ViewExtensionsKt.show(appCompatImageView);
                    SearchBook searchBook = (SearchBook) sourceAdapter.getItem(itemHolder.getLayoutPosition());
                    if (searchBook != null) {
                        sourceAdapter.callBack.updateBad(searchBook, 0);
                    }
                }
                return;

            case 1:
                adapter = (GroupManageDialog.GroupAdapter) this.first;
                holder = (RecyclerView.ViewHolder) this.holder;
                GroupManageDialog dialog = (GroupManageDialog) this.second;
                // This adapter's items are group-name strings; a null item ends the click with no
                // action.
                String groupName = (String) adapter.getItem(holder.getLayoutPosition());
                if (groupName == null) {
                    return;
                }
                BookSourceViewModel viewModel = (BookSourceViewModel) dialog.viewModel.getValue();
                // getClass() throws NullPointerException if getValue returned null, so execute is
                // never reached with a null view model.
                viewModel.getClass();
                // The GroupActionBlock carries the view model and the group name, and execute
                // receives it with two null arguments and 3.
                BaseViewModel.execute(viewModel, null, null, new GroupActionBlock(viewModel, groupName, null), 3);
                return;
        }
    }

}
