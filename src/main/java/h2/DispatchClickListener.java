/*
 * Dispatches clicks for two screens, chosen by kind. Kind 0 restarts a provider sign-in from the
 * welcome-back prompt using the captured string. Any other kind switches the book to the source in
 * the tapped change-source row, unless that row is already the current source.
 */
package h2;

import android.view.View;

import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;
import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.page.book.changesource.ChangeBookSourceAdapter;
import com.belmetro.read.sql.entities.SearchBook;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Parameter order is kind, target, arg, unlike ActionClickListener.
     */
    public DispatchClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                WelcomeBackIdpPrompt welcomeBackIdpPrompt = (WelcomeBackIdpPrompt) target;
                // arg must be a String here, passed as the third argument of f.
                welcomeBackIdpPrompt.b.f(welcomeBackIdpPrompt.J1().b, welcomeBackIdpPrompt, (String) arg);
                return;
            default:
                ChangeBookSourceAdapter changeBookSourceAdapter = (ChangeBookSourceAdapter) target;
                ItemViewHolder itemViewHolder = (ItemViewHolder) arg;
                Intrinsics.checkNotNullParameter(changeBookSourceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
                // The item is found by layout position at click time, not the position the row was
                // bound at.
                SearchBook item = (SearchBook) changeBookSourceAdapter.getItem(itemViewHolder.getLayoutPosition());
                // areEqual is null-safe, so a null URL on both sides counts as equal and no change
                // is made; a null item also does nothing.
                if (item != null && !Intrinsics.areEqual(item.getBookUrl(), changeBookSourceAdapter.callBack.getBookUrl())) {
                    changeBookSourceAdapter.callBack.changeTo(item);
                    return;
                }
                return;
        }
    }

}
