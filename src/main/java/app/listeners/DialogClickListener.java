/*
 * Dispatches a click to one of six handlers picked by the action code and casts the stored target
 * to the type that branch expects. Code 0 shows a wait dialog and starts a background import
 * through the view model, then registers a success callback on the returned job. Code 1 toggles
 * every rule selection at once. Code 2 either adds a book to the shelf or opens it for reading.
 * Code 3 passes the click to the read menu, code 4 reports an empty search scope and closes the
 * dialog, and any other code toggles an animated checkbox.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.page.association.ImportBookSourceDialog;
import com.belmetro.read.page.association.ImportBookSourceViewModel;
import com.belmetro.read.page.association.ImportTxtTocRuleDialog;
import com.belmetro.read.page.book.info.BookInfoActivity;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.search.SearchScopeDialog;
import com.belmetro.read.page.widget.checkbox.SmoothCheckBox;

import java.util.Iterator;

import app.book.listeners.BookInfoCallback;
import coroutine.LaunchJob;
import app.search.SearchScopeEvent;
import app.ui.dialog.WaitDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * 0 to 4 are named cases, and any other value is treated as the checkbox branch.
     */
    public final int action;

    /**
     * Its runtime type must match the action: ImportBookSourceDialog, ImportTxtTocRuleDialog,
     * BookInfoActivity, ReadMenu or SearchScopeDialog for codes 0 to 4, and SmoothCheckBox for the
     * default.
     */
    public final Object target;

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        switch (this.action) {
            case 0:
                ImportBookSourceDialog importBookSourceDialog = (ImportBookSourceDialog) this.target;
                Intrinsics.checkNotNullParameter(importBookSourceDialog, "this$0");
                Context context = importBookSourceDialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The wait dialog is shown before the job starts and is passed into ImportCallback
                // together with the dialog, so the success path can reach both of them.
                WaitDialog waitDialog = new WaitDialog(context);
                waitDialog.show();
                ImportBookSourceViewModel viewModel = importBookSourceDialog.getViewModel();
                ImportBookSourceDialog.ImportCallback callback = new ImportBookSourceDialog.ImportCallback(waitDialog, importBookSourceDialog);
                viewModel.getClass();
                // execute runs ImportSourceLoader against the view model and returns a LaunchJob
                // whose callbacks are assigned after launch.
                LaunchJob job = BaseViewModel.execute(viewModel, null, null, new ImportSourceLoader(viewModel, null), 3);
                ImportSourceSuspendAction successAction = new ImportSourceSuspendAction(callback, null);
                // The success action wraps ImportCallback, so that callback runs only when the
                // load finishes successfully.
                job.successCallback = new LaunchJob.Callback(null, successAction);
                return;
            case 1:
                ImportTxtTocRuleDialog importTxtTocRuleDialog = (ImportTxtTocRuleDialog) this.target;
                Intrinsics.checkNotNullParameter(importTxtTocRuleDialog, "this$0");
                Iterator<Boolean> it = importTxtTocRuleDialog.getViewModel().selectStatus.iterator();
                boolean allSelected;
                // true only when every entry is selected
                while (true) {
                    // An empty list is treated as all selected.
                    if (!it.hasNext()) {
                        allSelected = true;
                        break;
                    }
                    if (!it.next().booleanValue()) {
                        allSelected = false;
                        break;
                    }
                }
                // Every flag becomes the negation of allSelected: if all are on they all turn off,
                // and if any is off they all turn on, so [true, false] becomes [true, true].
                for (Object obj : importTxtTocRuleDialog.getViewModel().selectStatus) {
                    int nextIndex = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    boolean boolValue = (Boolean) obj;
                    boolean newValue = !allSelected;
                    // Only the entries that change are written back.
                    if (boolValue != newValue) {
                        importTxtTocRuleDialog.getViewModel().selectStatus.set(i, newValue);
                    }
                    i = nextIndex;
                }
                ((ImportTxtTocRuleDialog.SourcesAdapter) importTxtTocRuleDialog.adapter.getValue()).notifyDataSetChanged();
                // The adapter is refreshed first so the rows match the flags before the dialog
                // recomputes its selection state.
                importTxtTocRuleDialog.updateSelectState();
                return;
            case 2:
                BookInfoActivity bookInfoActivity = (BookInfoActivity) this.target;
                Intrinsics.checkNotNullParameter(bookInfoActivity, "this$0");
                // A book not yet on the shelf is added using the current bookData value, with
                // BookInfoCallback holding the activity; a book already on the shelf is opened
                // directly with readBook.
                if (!bookInfoActivity.getViewModel().inBookshelf) {
                    bookInfoActivity.getViewModel().addToBookshelf(bookInfoActivity.getViewModel().bookData.getValue(), new BookInfoCallback(bookInfoActivity));
                    return;
                } else {
                    bookInfoActivity.readBook();
                    return;
                }
            case 3:
                ReadMenu.onMenuItemClick((ReadMenu) this.target);
                return;
            case 4:
                SearchScopeDialog searchScopeDialog = (SearchScopeDialog) this.target;
                Intrinsics.checkNotNullParameter(searchScopeDialog, "this$0");
                // Reports an empty scope string whatever is selected in the dialog, then closes
                // it.
                searchScopeDialog.getCallback().onSearchScopeOk(new SearchScopeEvent(""));
                searchScopeDialog.dismiss();
                return;
            default:
                SmoothCheckBox smoothCheckBox = (SmoothCheckBox) this.target;
                Intrinsics.checkNotNullParameter(smoothCheckBox, "this$0");
                // After toggle, drawingTick and progress are reset to false and 0 so the animation
                // starts from the beginning; the checked value read next is the one toggle just
                // set.
                smoothCheckBox.toggle();
                smoothCheckBox.drawingTick = false;
                smoothCheckBox.progress = 0.0f;
                if (smoothCheckBox.checked) {
                    smoothCheckBox.startCheckedAnimation();
                    return;
                } else {
                    smoothCheckBox.startUncheckedAnimation();
                    return;
                }
        }
    }
}
