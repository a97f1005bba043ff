/*
 * Handles button clicks whose kind chooses one of five screen actions. Kind 0 confirms the group
 * choice in GroupSelectDialog, kind 1 exits SearchMenu, kind 2 starts sign-in from LoginActivity,
 * and kind 3 asks MineFragment for a login. Any other kind reloads orders in OrderActivity. Owner
 * must be the type that case casts to.
 */
package ui.actions;

import android.app.Dialog;
import android.view.View;

import com.belmetro.read.page.book.group.GroupSelectDialog;
import com.belmetro.read.page.book.read.SearchMenu;
import com.belmetro.read.page.login.LoginActivity;
import com.belmetro.read.page.main.my.MineFragment;
import com.belmetro.read.page.vip.OrderActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ViewClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0: {
                GroupSelectDialog dialog = (GroupSelectDialog) owner;
                // The callback gets groupId as built up by the row checkboxes; the dialog closes
                // whether or not a callback is set.
                GroupSelectDialog.Callback callback = dialog.callback;
                if (callback != null) {
                    callback.onGroupsSelected(dialog.groupId);
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 1: {
                SearchMenu menu = (SearchMenu) owner;

                SearchMenu.onExitClick(menu);
                break;
            }
            case 2: {
                LoginActivity loginActivity = (LoginActivity) owner;


                // Muestra el pop-up
                Dialog dialog = loginActivity.loginDialog;
                dialog.show();
                r5.a googleClient = loginActivity.googleClient;
                // The sign-in launcher starts only after the login dialog's show call has been
                // made.
                loginActivity.signInLauncher.launch(googleClient.e());

                break;
            }
            case 3: {
                MineFragment fragment = (MineFragment) owner;
                fragment.requireLogin();
                break;
            }
            default: {
                OrderActivity orderActivity = (OrderActivity) owner;
                orderActivity.loadOrders();
                break;
            }

        }
    }
}
