/*
 * Handles clicks whose kind picks the action. Kind 0 dismisses a GroupManageDialog owner, allowing
 * state loss. Any other kind treats owner as a SearchMenu and hides it with a SearchMenuAction
 * built on that menu. Owner must match kind, or the cast fails on click.
 */
package ui.actions;

import android.view.View;

import com.belmetro.read.page.book.group.GroupManageDialog;
import com.belmetro.read.page.book.read.SearchMenu;

import readmenu.SearchMenuAction;

public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogActionListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0: {
                GroupManageDialog dialog = (GroupManageDialog) owner;
                dialog.dismissAllowingStateLoss();
                break;
            }
            default: {
                SearchMenu menu = (SearchMenu) owner;
                menu.hideMenu(new SearchMenuAction(menu));
                break;
            }
        }
    }
}
