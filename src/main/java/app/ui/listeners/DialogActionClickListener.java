/*
 * One click listener runs three dialog and menu actions, chosen by the type fixed at construction.
 * Type 0 routes the rating dialog to feedback or to the app store, 1 toggles automatic brightness,
 * and any other type deletes a reading-style config from the background and text dialog. The
 * Object target is cast per case, so a mismatched type throws ClassCastException.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belmetro.read.dialog.RateDialog;
import com.belmetro.read.manage.config.ReadBookConfig;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.read.config.BgTextConfigDialog;
import com.belmetro.read.page.feed.FeedbackActivity;

import app.ui.PrefsUtils;
import app.ui.ToastUtils;

// Shared click listener; the type chosen at construction selects the screen action.
public final class DialogActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DialogActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0: {
                RateDialog dialog = (RateDialog) target;
                // The button's current label, compared with a string resource, decides the route:
                // a match opens feedback and any other label opens the app store.
                if (dialog.getBinding().tvAction.getText().equals(dialog.getString(2131821227))) {
                    Intent intent = new Intent(dialog.requireContext(), FeedbackActivity.class);
                    dialog.startActivity(intent);
                    dialog.dismiss();
                } else {
                    Context context = dialog.getContext();
                    // The store is opened only while the dialog still has a context, but the
                    // dialog is dismissed either way.
                    if (context != null) {
                        PrefsUtils.openAppStore(context, "");
                    }
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                ReadMenu menu = (ReadMenu) target;
                Context context = menu.getContext();
                // The stored flag is the inverse of the menu's current state, and the menu is
                // refreshed only after the new value is written.
                PrefsUtils.putPrefBoolean(context, "brightnessAuto", !menu.isBrightnessAuto());
                menu.updateBrightnessAuto();
                break;
            }
            default: {
                BgTextConfigDialog dialog = (BgTextConfigDialog) target;
                // When deleteDur refuses, a toast appears and the dialog stays open. On success
                // subscribers are notified, and dismissAllowingStateLoss lets the dialog close
                // even after its state is saved.
                if (ReadBookConfig.INSTANCE.deleteDur()) {
                    LiveEventBus.get("upConfig").post(Boolean.TRUE);
                    dialog.dismissAllowingStateLoss();
                } else {
                    ToastUtils.toastFragment(dialog, "\u6570\u91cf\u5df2\u662f\u6700\u5c11,\u4e0d\u80fd\u5220\u9664.");
                }
                break;
            }
        }
    }


}
