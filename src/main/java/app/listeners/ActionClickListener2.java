/*
 * Dispatches a view click to one of five actions chosen by kind, each casting target to the type
 * that action needs. Kind 0 shows a wait dialog and starts an import job on the import dialog's
 * view model, attaching a success callback that carries both dialogs. Kind 1 launches a content
 * task scoped to the edit dialog, and kind 2 hands the click to the search menu. Kind 3 offers a
 * timer picker built from a fixed minutes table, and any other kind opens the feedback screen from
 * the fragment.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import coroutine.LaunchJob;
import app.selector.ConfigUtils;
import app.read.config.ReadAloudTimerSelectCallback;
import app.ui.dialog.WaitDialog;
import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.page.association.ImportRssSourceDialog;
import com.belmetro.read.page.association.ImportRssSourceViewModel;
import com.belmetro.read.page.book.read.ContentEditDialog;
import com.belmetro.read.page.book.read.SearchMenu;
import com.belmetro.read.page.book.read.config.ReadAloudDialog;
import com.belmetro.read.page.feed.FeedbackActivity;
import com.belmetro.read.page.main.my.MineFragment;

import java.util.ArrayList;

/**
 * Click listener shared by several screens; {@code kind} selects the action
 * performed on {@code target}.
 */
public final class ActionClickListener2 implements android.view.View.OnClickListener {
    /**
     * Values 0 to 3 pick a specific branch, and every other value falls to the default branch,
     * which expects a MineFragment.
     */
    public final int kind;
    /**
     * Cast according to kind when clicked, so pairing a kind with the wrong target type fails with
     * ClassCastException only at click time.
     */
    public final Object target;

    public ActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0: {
                final ImportRssSourceDialog importRssSourceDialog = (ImportRssSourceDialog) this.target;
                final Context requireContext = importRssSourceDialog.requireContext();
                // The wait dialog is shown before the job starts and is handed to
                // ImportFinishedCallback together with the import dialog.
                final WaitDialog waitDialog = new WaitDialog(requireContext);
                waitDialog.show();
                final ImportRssSourceViewModel viewModel = importRssSourceDialog.getViewModel();
                final ImportRssSourceDialog.ImportFinishedCallback importFinishedCallback = new ImportRssSourceDialog.ImportFinishedCallback(waitDialog, importRssSourceDialog);
                final LaunchJob job = BaseViewModel.execute(viewModel, null, null, new RssSourceImportBlock(viewModel, null), 3);
                // The success callback is attached to the job only after execute has returned it.
                job.successCallback = new LaunchJob.Callback(null, new RssSourceImportSuccessBlock(importFinishedCallback, null));
                break;
            }
            case 1: {
                final ContentEditDialog contentEditDialog = (ContentEditDialog) this.target;
                app.coroutines.Builders.launch(contentEditDialog, null, null, new ContentEditDialog.ContentTask(contentEditDialog, null), 3);
                break;
            }
            case 2: {
                final SearchMenu searchMenu = (SearchMenu) this.target;
                SearchMenu.handleSearchClick(searchMenu);
                return;
            }
            case 3: {
                final ReadAloudDialog readAloudDialog = (ReadAloudDialog) this.target;
                // The callback receives this same array, so list position i matches minutes[i];
                // for example, position 2 is labelled with 10 and maps to 10.
                final int[] minutes = new int[] { 0, 5, 10, 15, 30, 60, 90, 180 };
                final ArrayList list = new ArrayList(8);
                // The bound 8 must equal the array length, and the list's initial capacity is
                // sized to match it.
                for (int i = 0; i < 8; ++i) {
                    list.add(minutes[i] + " 分钟");
                }
                final Context context = readAloudDialog.getContext();
                // getContext returns null when the dialog is not attached, and in that case no
                // picker is shown.
                if (context != null) {
                    ConfigUtils.showSelector(context, "设定时间", list, new ReadAloudTimerSelectCallback(readAloudDialog, minutes));
                    break;
                }
                return;
            }
            default: {
                final MineFragment mineFragment = (MineFragment) this.target;
                mineFragment.startActivity(new Intent(mineFragment.requireContext(), (Class) FeedbackActivity.class));
                break;
            }
        }
    }

}
