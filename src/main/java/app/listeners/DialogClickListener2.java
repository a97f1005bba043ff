/*
 * Another kind-dispatched click handler for reading, search, book-info and TTS screens. Each
 * branch casts `owner` to its screen and performs one action: dismissing, scrolling, hiding the
 * menu, cancelling a search, saving the TTS engine choice, or refreshing data. Kind 0 falls past
 * the switch to start loading HTTP TTS sources behind a wait dialog, with a success callback
 * attached to the returned job. Kinds not listed run the default refresh branch.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import global.AppContext;
import coroutine.LaunchJob;
import app.read.ui.ReadMenuAction;
import app.ui.DialogUtils;
import app.ui.PrefsUtils;
import app.ui.ToastUtils;
import app.ui.dialog.WaitDialog;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.model.ReadAloud;
import com.belmetro.read.model.ReadBook;
import com.belmetro.read.page.association.ImportHttpTtsDialog;
import com.belmetro.read.page.association.ImportHttpTtsViewModel;
import com.belmetro.read.page.book.changecover.ChangeCoverDialog;
import com.belmetro.read.page.book.changesource.ChangeChapterSourceDialog;
import com.belmetro.read.page.book.info.BookInfoActivityCopy;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.read.config.ClickActionConfigDialog;
import com.belmetro.read.page.book.read.config.SpeakEngineDialog;
import com.belmetro.read.page.book.searchContent.SearchContentActivity;
import com.belmetro.read.page.daily.DailyActivity;
import com.belmetro.read.sql.entities.Book;

public final class DialogClickListener2
implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogClickListener2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only the cover branch uses it, to record whether the change-cover dialog opened.
        Unit shown = null;
        switch (this.kind) {
            default: {
                DailyActivity dailyActivity = (DailyActivity)this.owner;
                dailyActivity.refreshData();
                return;
            }
            case 6: {
                SearchContentActivity searchContentActivity = (SearchContentActivity)this.owner;
                Job searchJob = searchContentActivity.searchJob;
                // No job means no search is running, so there is nothing to cancel.
                if (searchJob == null) return;
                searchJob.cancel(null);
                return;
            }
            case 5: {
                SpeakEngineDialog speakEngineDialog = (SpeakEngineDialog)this.owner;
                Book book = ReadBook.INSTANCE.getBook();
                // The current book's own engine is cleared before the dialog's choice is saved as
                // the app-wide "appTtsEngine" preference. After that, the callback and the
                // ReadAloud class refresh run, and the dialog is dismissed last.
                if (book != null) {
                    book.setTtsEngine(null);
                }
                String selectedEngine = speakEngineDialog.getSelectedJson();
                PrefsUtils.putString(AppContext.get(), "appTtsEngine", selectedEngine);
                speakEngineDialog.getCallback().onEngineChanged();
                ReadAloud.INSTANCE.upReadAloudClass();
                speakEngineDialog.dismissAllowingStateLoss();
                return;
            }
            case 4: {
                ClickActionConfigDialog clickActionConfigDialog = (ClickActionConfigDialog)this.owner;
                clickActionConfigDialog.dismissAllowingStateLoss();
                return;
            }
            case 3: {
                ReadMenu readMenu = (ReadMenu)this.owner;
                ReadMenu.hideMenu(readMenu, new ReadMenuAction(readMenu), 1);
                return;
            }
            case 2: {
                BookInfoActivityCopy bookInfoActivityCopy = (BookInfoActivityCopy)this.owner;
                Book book = bookInfoActivityCopy.getViewModel().bookData.getValue();
                // With no loaded book, `shown` stays null and a toast reports it instead of
                // opening the dialog.
                if (book != null) {
                    ChangeCoverDialog changeCoverDialog = new ChangeCoverDialog(book.getName(), book.getAuthor());
                    DialogUtils.showDialog(bookInfoActivityCopy, changeCoverDialog);
                    shown = Unit.INSTANCE;
                }
                if (shown != null) return;
                ToastUtils.showActivityToast(bookInfoActivityCopy, "Book is null");
                return;
            }
            case 1: {
                ChangeChapterSourceDialog changeChapterSourceDialog = (ChangeChapterSourceDialog)this.owner;
                // Scrolls to the first row, the opposite of the last-row jump in the other
                // listener.
                changeChapterSourceDialog.getBinding().recyclerView.scrollToPosition(0);
                return;
            }
            case 0: 
        }
        ImportHttpTtsDialog importHttpTtsDialog = (ImportHttpTtsDialog)this.owner;
        Context requireContext = importHttpTtsDialog.requireContext();
        WaitDialog waitDialog = new WaitDialog(requireContext);
        // The wait dialog is shown before the load starts. LoadedCallback receives it together
        // with the import dialog.
        waitDialog.show();
        ImportHttpTtsViewModel importHttpTtsViewModel = importHttpTtsDialog.getViewModel();
        ImportHttpTtsDialog.LoadedCallback loadedCallback = new ImportHttpTtsDialog.LoadedCallback(waitDialog, importHttpTtsDialog);
        LaunchJob launchJob = BaseViewModel.execute(importHttpTtsViewModel, null, null, new LoadHttpTtsBlock(importHttpTtsViewModel, null), 3);
        LoadHttpTtsSuccess loadHttpTtsSuccess = new LoadHttpTtsSuccess(loadedCallback, null);
        // The success handler is attached to the job only after execute has returned it.
        launchJob.successCallback = new LaunchJob.Callback(null, loadHttpTtsSuccess);
    }
}
