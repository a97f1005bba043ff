/*
 * Runs one of two click actions, chosen by kind. Kind 0 moves read-aloud back one paragraph from a
 * ReadAloudDialog, and any other kind signs the user out from the profile fragment. The owner
 * fragment must be the type that matches the kind; otherwise the cast in onClick fails.
 */
package app.read.config;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.belmetro.read.model.ReadAloud;
import com.belmetro.read.page.book.read.config.ReadAloudDialog;
import com.belmetro.read.page.main.my.MineFragment;
import com.belmetro.read.sql.AppDatabaseKt;
import com.belmetro.read.sql.entities.User;

import kotlin.jvm.internal.Intrinsics;
import app.log2.VipUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the previous paragraph, any other value for sign-out.
     */
    public final int kind;
    /**
     * Fragment the action works on, cast to ReadAloudDialog or MineFragment depending on kind.
     */
    public final Fragment owner;

    public ActionClickListener(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ReadAloudDialog dialog = (ReadAloudDialog) this.owner;
                // requireContext throws if the dialog is not attached, so this path expects a
                // click while the dialog is showing.
                Context context = dialog.requireContext();
                ReadAloud.INSTANCE.prevParagraph(context);
                return;
            }
            default: {
                MineFragment fragment = (MineFragment) this.owner;
                // Sign-out order: the stored user row is deleted and Firebase signs out before the
                // fragment is told there is no user.
                AppDatabaseKt.getAppDb().getUserDao().deleteUser();
                FirebaseAuth.getInstance().signOut();
                fragment.updateUserInfo(null);
                // has() may return null, so comparing with Boolean.TRUE treats null as false; the
                // current user becomes the first stored user if any remains, or null.
                VipUtils.INSTANCE.setCurrentUser(Intrinsics.areEqual(AppDatabaseKt.getAppDb().getUserDao().has(), Boolean.TRUE)
                        ? (User) AppDatabaseKt.getAppDb().getUserDao().getGetUser().get(0) : null);
                return;
            }
        }
    }
}
