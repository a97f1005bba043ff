/*
 * Click listener that runs one of eight UI actions on a target cast to the class its kind expects;
 * the kind number is fixed at construction. The actions cover fragment back navigation, list
 * scrolling, sharing a book link, hiding a reading menu, swapping dialogs, clearing a cached rule,
 * and forwarding to popup or action bar callbacks.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.firebase.ui.auth.ui.phone.SubmitConfirmationCodeFragment;
import com.belmetro.read.page.book.changesource.ChangeBookSourceDialog;
import com.belmetro.read.page.book.info.BookInfoActivity;
import com.belmetro.read.page.book.read.ReadBookActivity;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.read.config.PaddingConfigDialog;
import com.belmetro.read.page.book.read.config.ReadStyleDialog;
import com.belmetro.read.page.config.DirectLinkUploadConfig;
import com.belmetro.read.page.main.bookshelf.BookPop;
import com.belmetro.read.page.widget.SelectActionBar;

import app.ui.FileCache;

import app.read.ui.MenuHiddenAction;

public final class SafeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SafeClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every Throwable, checked ones included, leaves onClick unchanged through sneakyThrow.
        try {
            switch (kind) {
                case 0: {
                    Fragment fragment = (SubmitConfirmationCodeFragment) target;
                    // requireActivity throws if the fragment has no activity, and that exception
                    // leaves onClick as well.
                    fragment.requireActivity().getSupportFragmentManager().popBackStack();
                    return;
                }
                case 1: {
                    ChangeBookSourceDialog dialog = (ChangeBookSourceDialog) target;
                    // getItemCount() - 1 is the last index, so 20 items scroll to position 19.
                    dialog.getBinding().recyclerView.scrollToPosition(dialog.getAdapter().getItemCount() - 1);
                    break;
                }
                case 2: {
                    BookInfoActivity activity = (BookInfoActivity) target;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The numeric id names a string resource formatted with the view model's
                    // bookUrl; the share goes out as plain text through ACTION_SEND.
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(2131821755, activity.getViewModel().bookUrl));
                    intent.setType("text/plain");
                    activity.startActivity(intent);
                    break;
                }
                case 3: {
                    ReadMenu menu = (ReadMenu) target;
                    ReadMenu.hideMenu(menu, new MenuHiddenAction(menu), 1);
                    break;
                }
                case 4: {
                    ReadStyleDialog dialog = (ReadStyleDialog) target;
                    // The style dialog always closes, and the padding dialog opens only when the
                    // host activity is a ReadBookActivity.
                    dialog.dismissAllowingStateLoss();
                    FragmentActivity activity = null;
                    FragmentActivity current = dialog.getActivity();
                    if (current instanceof ReadBookActivity) {
                        activity = (ReadBookActivity) current;
                    }
                    if (activity != null) {
                        // Class.newInstance can throw checked exceptions; the surrounding try
                        // passes them on through sneakyThrow.
                        DialogFragment fragment = (DialogFragment) PaddingConfigDialog.class.newInstance();
                        fragment.setArguments(new Bundle());
                        fragment.show(activity.getSupportFragmentManager(),
                                PaddingConfigDialog.class.getSimpleName());
                    }
                    break;
                }
                case 5: {
                    DialogFragment dialog = (DirectLinkUploadConfig) target;
                    // The cached rule file is removed before the dialog is dismissed.
                    FileCache.Companion.get(null, 7).remove("directLinkUploadRule.json");
                    dialog.dismiss();
                    break;
                }
                case 6: {
                    BookPop bookPop = (BookPop) target;
                    // The popup's callback runs before the popup closes.
                    bookPop.callBack.onAction();
                    bookPop.close();
                    break;
                }
                default: {
                    SelectActionBar actionBar = (SelectActionBar) target;
                    SelectActionBar.CallBack callBack = actionBar.callBack;
                    // Without a callBack the click does nothing.
                    if (callBack != null) {
                        callBack.onMainActionClick();
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type variable is erased, so the original throwable is thrown unwrapped while
     * the compiler treats it as unchecked; the RuntimeException return type only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
