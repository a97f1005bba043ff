/*
 * Routes a click to one of six actions chosen by kind, casting target to the type that action
 * needs. Kinds 0 and the default dismiss a dialog. Kind 1 works on the book info screen: it toasts
 * when there is no book, opens the online import dialog for online files, and otherwise saves the
 * book. Kind 2 hides the reading menu, kind 3 shows an alert for the background text dialog, and
 * kind 4 goes through the fragment's login check to open the feed list.
 */
package app.listeners;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.book.listeners.BookSavedCallback;
import app.book.listeners.NewBookSavedCallback;
import dialog.DialogHelper;
import app.read.config.BgTextConfigAlertCallback;
import app.read.ui.ReadMenuHideCallback;
import app.ui.ToastUtils;
import com.belmetro.read.page.association.ImportOnLineBookFileDialog;
import com.belmetro.read.page.association.ImportTxtTocRuleDialog;
import com.belmetro.read.page.book.info.BookInfoActivity;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.read.config.BgTextConfigDialog;
import com.belmetro.read.page.feed.FeedListActivity;
import com.belmetro.read.page.main.my.MineFragment;
import com.belmetro.read.page.book.group.GroupManageDialog;
import com.belmetro.read.sql.entities.Book;

/**
 * Click listener shared by several screens; {@code kind} selects the action
 * performed on {@code target}.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {
    /**
     * Values 0 to 4 pick a specific branch, and any other value falls to the default, which
     * expects a GroupManageDialog.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0: {
                ImportTxtTocRuleDialog dialog = (ImportTxtTocRuleDialog) this.target;
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 1: {
                BookInfoActivity bookInfoActivity = (BookInfoActivity) this.target;
                Book value = bookInfoActivity.getViewModel().bookData.getValue();
                // With no loaded book the click only shows a toast, since every later step needs
                // the book.
                if (value == null) {
                    ToastUtils.showToast(bookInfoActivity, "Book is null");
                    return;
                }
                if (bookInfoActivity.getViewModel().isOnlineFile()) {
                    DialogFragment showDialogForClass;
                    try {
                        // Built through its no-argument constructor by reflection; the two checked
                        // exceptions are rethrown unwrapped through sneakyThrow, so onClick needs
                        // no throws clause.
                        showDialogForClass = (DialogFragment) ImportOnLineBookFileDialog.class.newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw sneakyThrow(e);
                    }
                    Bundle bundle = new Bundle();
                    // The dialog receives the book's URL as an argument under the key bookUrl.
                    bundle.putString("bookUrl", value.getBookUrl());
                    showDialogForClass.setArguments(bundle);
                    app.ui.c_2.b(ImportOnLineBookFileDialog.class, showDialogForClass, bookInfoActivity.getSupportFragmentManager());
                    return;
                }
                // Both paths call saveBook with the same book, and inBookshelf only chooses which
                // callback runs afterwards.
                if (!bookInfoActivity.getViewModel().inBookshelf) {
                    bookInfoActivity.getViewModel().saveBook(value, new NewBookSavedCallback(bookInfoActivity, value));
                    return;
                } else {
                    bookInfoActivity.getViewModel().saveBook(value, new BookSavedCallback(bookInfoActivity, value));
                    return;
                }
            }
            case 2: {
                ReadMenu readMenu = (ReadMenu) this.target;
                ReadMenu.hideMenu(readMenu, new ReadMenuHideCallback(readMenu), 1);
                break;
            }
            case 3: {
                BgTextConfigDialog bgTextConfigDialog = (BgTextConfigDialog) this.target;
                // A string resource id, boxed because the alert helper takes an Integer.
                Integer valueOf = Integer.valueOf(2131821837);
                BgTextConfigAlertCallback alertCallback = new BgTextConfigAlertCallback(bgTextConfigDialog);
                FragmentActivity requireActivity = bgTextConfigDialog.requireActivity();
                DialogHelper.showAlertDialogResId(requireActivity, valueOf, null, alertCallback);
                break;
            }
            case 4: {
                MineFragment mineFragment = (MineFragment) this.target;
                mineFragment.startActivityIfLoggedIn(new FeedListActivity());
                break;
            }
            default: {
                GroupManageDialog groupManageDialog = (GroupManageDialog) this.target;
                groupManageDialog.dismissAllowingStateLoss();
                break;
            }
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so the original throwable propagates
        // unchanged; the method never returns, and its RuntimeException return type only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
