/*
 * Runs one shared click handler for many screens. The constructor stores an owner object and an
 * integer kind, and onClick switches on kind, casts owner to the type that case expects and runs
 * that screen's action. Several cases only dismiss a dialog or hide a menu. Others start
 * background work through BaseViewModel.execute and attach a callback to the returned LaunchJob,
 * or build a selector from the preset reading configs. Kind and owner must be paired by whoever
 * builds the listener, since a mismatched pair fails with a ClassCastException on click.
 */
package app.base;

import android.content.Context;
import android.view.View;

import com.belmetro.read.base.BaseDialogFragment;
import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.manage.config.ReadBookConfig;
import com.belmetro.read.page.association.ImportBookSourceDialog;
import com.belmetro.read.page.association.ImportTxtTocRuleDialog;
import com.belmetro.read.page.association.ImportTxtTocRuleViewModel;
import com.belmetro.read.page.book.info.BookInfoActivity;
import com.belmetro.read.page.book.info.BookInfoViewModel;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.read.config.BgTextConfigDialog;
import com.belmetro.read.page.book.read.config.ReadStyleDialog;
import com.belmetro.read.page.book.search.SearchScopeDialog;
import com.belmetro.read.sql.entities.Book;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.book.listeners.AddToBookshelfSuccessBlock;
import app.book.listeners.AddToBookshelfBlock;
import app.book.listeners.BookAddedCallback;
import app.book.listeners.DeleteLocalBookAlert;
import app.book.listeners.BookDeletedCallback;
import books.BookExtensions;
import collections.CollectionUtils;
import coroutine.LaunchJob;
import app.help.DefaultData;
import dialog.DialogHelper;
import app.ui.dialog.WaitDialog;
import readconfig.PresetSelectAction;
import app.read.ui.ReadMenuAction;
import rules.ImportRulesFinally;
import rules.ImportRulesTask;

/**
 * OnClickListener compartido; {@code kind} elige la acción que se ejecuta sobre {@code owner}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 6 each have their own case; any other value takes the default case, which expects
     * a SearchScopeDialog owner.
     */
    public final int kind;
    public final Object owner;

    public ActionClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BaseDialogFragment dialog = (BaseDialogFragment) owner;
                dialog.dismiss();
                break;
            }
            // dismissAllowingStateLoss lets the dismissal go ahead even after the fragment's state
            // has been saved, where a plain dismiss would throw.
            case 1: {
                ImportBookSourceDialog dialog = (ImportBookSourceDialog) owner;
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 2: {
                ImportTxtTocRuleDialog dialog = (ImportTxtTocRuleDialog) owner;
                Context context = dialog.requireContext();
                // The wait dialog is shown before the import job starts, and it is handed to
                // OnImported together with the import dialog so the finishing callback can reach
                // both.
                WaitDialog waitDialog = new WaitDialog(context);
                waitDialog.show();
                ImportTxtTocRuleViewModel viewModel = dialog.getViewModel();
                ImportTxtTocRuleDialog.OnImported onImported = new ImportTxtTocRuleDialog.OnImported(waitDialog, dialog);
                LaunchJob job = BaseViewModel.execute(viewModel, null, null, new ImportRulesTask(viewModel, null), 3);
                ImportRulesFinally onFinally = new ImportRulesFinally(onImported, null);
                // The import block runs through execute, and the returned job gets OnImported,
                // wrapped in ImportRulesFinally, as its doneCallback, not as its successCallback.
                job.doneCallback = new LaunchJob.Callback(null, onFinally);
                break;
            }
            case 3: {
                BookInfoActivity activity = (BookInfoActivity) owner;
                // The click toggles shelf membership: a book already on the shelf is removed,
                // otherwise it is added.
                if (activity.getViewModel().inBookshelf) {
                    Book book = activity.getViewModel().bookData.getValue();
                    // If no book value is loaded yet, a click on a shelved book does nothing.
                    if (book != null) {
                        // Local books first get a confirmation alert handled by
                        // DeleteLocalBookAlert; other books are deleted at once, with
                        // BookDeletedCallback called afterwards.
                        if (BookExtensions.isLocalBook(book)) {
                            DialogHelper.showAlertDialogResId(activity, 2131821844, 2131821846, new DeleteLocalBookAlert(activity));
                        } else {
                            BookInfoViewModel.deleteBook(activity.getViewModel(), new BookDeletedCallback(activity), 1);
                        }
                    }
                } else {
                    BookInfoViewModel viewModel = activity.getViewModel();
                    BookAddedCallback onAdded = new BookAddedCallback(activity);
                    LaunchJob job = BaseViewModel.execute(viewModel, null, null, new AddToBookshelfBlock(viewModel, null), 3);
                    AddToBookshelfSuccessBlock onSuccess = new AddToBookshelfSuccessBlock(onAdded, null);
                    // BookAddedCallback is attached only as successCallback, so it is not run when
                    // adding to the shelf fails.
                    job.successCallback = new LaunchJob.Callback<>(null, onSuccess);
                }
                break;
            }
            case 4: {
                ReadMenu menu = (ReadMenu) owner;
                // Hides the read menu and passes along a ReadMenuAction built on the same menu.
                ReadMenu.hideMenu(menu, new ReadMenuAction(menu), 1);
                break;
            }
            case 5: {
                BgTextConfigDialog dialog = (BgTextConfigDialog) owner;
                List configs = (List) DefaultData.readConfigs.getValue();
                // sizeOrDefault only sets the starting capacity of names; the loop below still
                // adds one name per config.
                int size = CollectionUtils.sizeOrDefault(configs, 10);
                ArrayList names = new ArrayList<>(size);
                Iterator iterator = configs.iterator();
                // Names are added in list order, so position i in the selector matches config i in
                // the list passed to PresetSelectAction.
                while (iterator.hasNext()) {
                    names.add(((ReadBookConfig.Config) iterator.next()).getName());
                }
                Context context = dialog.getContext();
                // getContext is null when the dialog is not attached, and then no selector is
                // shown.
                if (context != null) {
                    DialogHelper.showSelector(context, "\u9009\u62e9\u9884\u8bbe\u5e03\u5c40", names, new PresetSelectAction(configs, dialog));
                }
                break;
            }
            case 6: {
                ReadStyleDialog dialog = (ReadStyleDialog) owner;
                ReadBookConfig config = ReadBookConfig.INSTANCE;
                config.getConfigList()
                        .add(new ReadBookConfig.Config());
                // A new default Config is appended to the shared list and the editor opens at the
                // last index, which is that new entry; for example, a list of 5 grows to 6 and
                // editConfig receives 5.
                dialog.editConfig(CollectionsKt.getLastIndex(config.getConfigList()));
                break;
            }
            default: {
                SearchScopeDialog dialog = (SearchScopeDialog) owner;
                dialog.dismiss();
                break;
            }
        }
    }
}
