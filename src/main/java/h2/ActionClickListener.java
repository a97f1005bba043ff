/*
 * Handles taps for two unrelated screens, picked by the kind passed to the constructor. Kind 0 is
 * the sign-in method picker: it checks the network first and only then hands the chosen provider
 * config to the sign-in helper. Any other kind is a row in the change-book-source list, where a
 * tap toggles the row's ivGood marker and records a matching score through the adapter's callback.
 * The listener holds no state besides the four final constructor values, which are cast back to
 * concrete types on each click.
 */
package h2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import util.DrawableUtils;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.R;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.firebase.ui.auth.viewmodel.ProviderSignInBase;
import com.google.android.material.snackbar.Snackbar;
import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.databinding.ItemChangeSourceBinding;
import com.belmetro.read.page.book.changesource.ChangeBookSourceAdapter;
import com.belmetro.read.sql.entities.SearchBook;
import com.belmetro.read.utils.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * Parameter order is target, kind, arg1, arg2, unlike DispatchClickListener, so callers must
     * pass the target first.
     */
    public ActionClickListener(Object target, int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onClick(View view) {
        // Both int flags are used as booleans: 0 means false and 1 means true.
        int visible;
        View goodView;
        int isConnected = 0;
        switch (kind) {
            case 0:
                AuthMethodPickerActivity authMethodPickerActivity = (AuthMethodPickerActivity) target;
                // getSystemService may return null, so the check below tests the manager before
                // calling it.
                ConnectivityManager connectivityManager = (ConnectivityManager) authMethodPickerActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                // All three tests must pass to count as connected, so a missing manager or no
                // active network reads as offline.
                if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                    isConnected = 1;
                }
                if (isConnected == 0) {
                    // Sign-in is never attempted while offline.
                    Snackbar.make(authMethodPickerActivity.findViewById(android.R.id.content), authMethodPickerActivity.getString(R.string.fui_no_internet), Snackbar.LENGTH_SHORT).show();
                    return;
                } else {
                    ((ProviderSignInBase) arg1).f(authMethodPickerActivity.J1().b, authMethodPickerActivity, ((AuthUI.IdpConfig) arg2).a_4);
                    return;
                }
            default:
                // For any kind other than 0, target is the row binding, arg1 the adapter and arg2
                // the row's holder.
                ItemChangeSourceBinding itemChangeSourceBinding = (ItemChangeSourceBinding) target;
                ChangeBookSourceAdapter changeBookSourceAdapter = (ChangeBookSourceAdapter) arg1;
                ItemViewHolder itemViewHolder = (ItemViewHolder) arg2;
                // These checks throw if any captured value is null, before any view is touched.
                Intrinsics.checkNotNullParameter(itemChangeSourceBinding, "$binding");
                Intrinsics.checkNotNullParameter(changeBookSourceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
                AppCompatImageView appCompatImageView = itemChangeSourceBinding.ivGood;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivGood");
                // The marker's current visibility decides which way the toggle goes: visible
                // becomes hidden with score -1, and anything else becomes shown with score 0.
                if (appCompatImageView.getVisibility() != View.VISIBLE) {
                    visible = 0;
                } else {
                    visible = 1;
                }
                if (visible != 0) {
                    DrawableUtils.setTint(2131100309, itemChangeSourceBinding.ivMark.getDrawable());
                    AppCompatImageView appCompatImageView2 = itemChangeSourceBinding.ivGood;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.ivGood");
                    ViewExtensionsKt.hide(appCompatImageView2);
                    // The item is looked up by the holder's current layout position, so it follows
                    // moves in the list; if no item is returned, the views still change but no
                    // score is written.
                    SearchBook item = (SearchBook) changeBookSourceAdapter.getItem(itemViewHolder.getLayoutPosition());
                    if (item != null) {
                        changeBookSourceAdapter.callBack.setScore(item, -1);
                    }
                    return;
                }
                // Reached only when ivGood was not visible; ivMark gets the other tint before the
                // marker is shown.
                DrawableUtils.setTint(2131100298, itemChangeSourceBinding.ivMark.getDrawable());
                goodView = itemChangeSourceBinding.ivGood;
                Intrinsics.checkNotNullExpressionValue(goodView, "binding.ivGood");
                ViewExtensionsKt.show(goodView);
                SearchBook item2 = (SearchBook) changeBookSourceAdapter.getItem(itemViewHolder.getLayoutPosition());
                if (item2 != null) {
                    changeBookSourceAdapter.callBack.setScore(item2, 0);
                    return;
                }
                return;
        }
    }

}
