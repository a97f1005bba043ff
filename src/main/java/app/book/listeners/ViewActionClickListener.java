/*
 * One click listener serves eight screens, and the type fixed at construction picks both the
 * action and the class the Object target is cast to. Types 0 to 6 change the cover, hide the read
 * menu, show tip settings, reveal the contents tabs, save a direct-link upload rule, run a
 * bookshelf pop-up action and open reading records. Any other type runs the select bar's main
 * action. A type paired with the wrong target throws ClassCastException.
 */
package app.book.listeners;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.belmetro.read.base.BaseDialogFragment;
import com.belmetro.read.manage.DirectLinkUpload;
import com.belmetro.read.page.about.ReadRecordActivity;
import com.belmetro.read.page.book.changecover.ChangeCoverDialog;
import com.belmetro.read.page.book.info.BookInfoActivity;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.read.config.ReadStyleDialog;
import com.belmetro.read.page.book.read.config.TipConfigDialog;
import com.belmetro.read.page.book.toc.TocActivity;
import com.belmetro.read.page.config.DirectLinkUploadConfig;
import com.belmetro.read.page.main.bookshelf.BookPop;
import com.belmetro.read.page.main.my.MineFragment;
import com.belmetro.read.page.widget.SelectActionBar;
import com.belmetro.read.sql.entities.Book;
import com.belmetro.read.utils.ViewExtensionsKt;

import app.ui.DialogUtils;
import app.ui.FileCache;
import app.ui.GsonHolder;
import app.ui.ToastUtils;

import app.read.ui.ReadMenuAction;

import kotlin.text.StringsKt;

// Shared click listener; the type chosen at construction selects the screen action.
public final class ViewActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ViewActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0: {
                BookInfoActivity activity = (BookInfoActivity) target;
                Book value = activity.getViewModel().bookData.getValue();
                if (value != null) {
                    // The cover dialog is given the book's name and author; without book data a
                    // toast appears instead.
                    DialogUtils.showDialogFragment(activity, new ChangeCoverDialog(value.getName(), value.getAuthor()));
                } else {
                    ToastUtils.toastContext(activity, "Book is null");
                }
                break;
            }
            case 1: {
                ReadMenu menu = (ReadMenu) target;
                // ReadMenuAction is handed to hideMenu as the follow-up for the hidden menu.
                ReadMenu.hideMenu(menu, new ReadMenuAction(menu), 1);
                break;
            }
            case 2: {
                ReadStyleDialog dialog = (ReadStyleDialog) target;
                BaseDialogFragment fragment = new TipConfigDialog();
                // The child fragment manager ties the tip dialog to the style dialog rather than
                // to the activity.
                FragmentManager childFragmentManager = dialog.getChildFragmentManager();
                fragment.show(childFragmentManager, "tipConfigDialog");
                break;
            }
            case 3: {
                TocActivity activity = (TocActivity) target;
                TabLayout tabLayout = activity.tabLayout;
                ViewExtensionsKt.visible(tabLayout);
                break;
            }
            case 4: {
                DirectLinkUploadConfig dialog = (DirectLinkUploadConfig) target;
                Editable uploadText = dialog.getBinding().editUploadUrl.getText();
                // A null Editable becomes a null string, so the checks below reject both missing
                // and blank input.
                String uploadUrl = uploadText != null ? uploadText.toString() : null;
                Editable downloadText = dialog.getBinding().editDownloadUrlRule.getText();
                String downloadUrlRule = downloadText != null ? downloadText.toString() : null;
                Editable summaryText = dialog.getBinding().editSummary.getText();
                String summary = summaryText != null ? summaryText.toString() : null;
                // The upload URL is checked first, so when both fields are blank only its toast
                // shows; whitespace such as "  " counts as blank.
                if (uploadUrl == null || StringsKt.isBlank(uploadUrl)) {
                    ToastUtils.toastFragment(dialog, "\u4e0a\u4f20Url\u4e0d\u80fd\u4e3a\u7a7a");
                } else if (downloadUrlRule == null || StringsKt.isBlank(downloadUrlRule)) {
                    ToastUtils.toastFragment(dialog, "\u4e0b\u8f7dUrl\u89c4\u5219\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    // The summary is not validated and may be null or empty.
                    DirectLinkUpload.Rule rule = new DirectLinkUpload.Rule(uploadUrl, downloadUrlRule, summary);
                    // The rule is saved as JSON under "directLinkUploadRule.json", and the dialog
                    // closes only on this path, so invalid input keeps it open.
                    FileCache cache = FileCache.get(null, 7);
                    String json = GsonHolder.getGson().toJson(rule);
                    cache.put("directLinkUploadRule.json", json);
                    dialog.dismiss();
                }
                break;
            }
            case 5: {
                BookPop pop = (BookPop) target;
                // The pop-up action runs before the pop-up is closed.
                pop.callBack.onAction();
                pop.closePop();
                break;
            }
            case 6: {
                MineFragment fragment = (MineFragment) target;
                // reading records need a user; without one the login opens
                fragment.startActivityIfLoggedIn(new ReadRecordActivity());
                break;
            }
            default: {
                SelectActionBar bar = (SelectActionBar) target;
                SelectActionBar.CallBack callBack = bar.callBack;
                // With no callback registered, the click does nothing.
                if (callBack != null) {
                    callBack.onMainActionClick();
                }
                break;
            }
        }
    }
}
