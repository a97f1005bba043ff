/*
 * Keeps a GroupSelectDialog's groupId in step with the checkbox on each group row: checking a row
 * adds that group's id, and unchecking subtracts it.
 */
package ui.actions;

import android.widget.CompoundButton;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.page.book.group.GroupSelectDialog;
import com.belmetro.read.sql.entities.BookGroup;

public final class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final GroupSelectDialog.GroupAdapter adapter;
    public final ItemViewHolder holder;
    public final GroupSelectDialog dialog;

    public GroupCheckListener(GroupSelectDialog.GroupAdapter adapter,
                              ItemViewHolder holder,
                              GroupSelectDialog dialog) {
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        GroupSelectDialog.GroupAdapter adapter = this.adapter;
        ItemViewHolder holder = this.holder;
        GroupSelectDialog dialog = this.dialog;

        // Only changes made while the view is pressed count, so a checked state set from code,
        // with the view not pressed, leaves groupId alone.
        if (view.isPressed()) {
            BookGroup group = (BookGroup) adapter.getItem(holder.getLayoutPosition());
            if (group != null) {
                // For example, groupId 3 and a row with group id 4 give 7 when checked and 3 again
                // when unchecked; a null item at the row position changes nothing.
                dialog.groupId = isChecked ? dialog.groupId + group.getGroupId() : dialog.groupId - group.getGroupId();
            }
        }

    }
}
