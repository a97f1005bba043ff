/*
 * Serves as both an activity-result callback and an OkHttp EventListener.Factory, with kind
 * choosing which result to handle. Kind 0 handles a BgTextConfigDialog file pick: it either asks
 * for a typed address or imports the picked image. Any other kind passes text returned to
 * RssSourceEditActivity to its view model for checking. The target object must match the role it
 * is used in.
 */
package app.read.config;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.belmetro.read.base.BaseDialogFragment;
import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.page.book.read.config.BgTextConfigDialog;
import com.belmetro.read.page.document.HandleFileContract;
import com.belmetro.read.page.rss.source.edit.RssSourceEditActivity;
import com.belmetro.read.page.rss.source.edit.RssSourceEditViewModel;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import coroutine.LaunchJob;
import dialog.DialogHelper;
import kotlin.jvm.internal.Intrinsics;
import rssedit.RssSourceCheckBlock;
import rssedit.RssSourceEditCallback;

public final class DialogResultHandler implements ActivityResultCallback, EventListener.Factory {
    public final int kind;
    /**
     * Cast, depending on use, to BgTextConfigDialog, RssSourceEditActivity or EventListener.
     */
    public final Object target;

    public DialogResultHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call call) {
        // Returns the same target for every call, so every OkHttp call shares one listener
        // instance.
        return (EventListener) this.target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                BgTextConfigDialog dialog = (BgTextConfigDialog) this.target;
                HandleFileContract.Result result = (HandleFileContract.Result) obj;
                Uri uri = result.uri;
                // A null uri means nothing was picked, and the click is ignored.
                if (uri != null) {
                    if (Intrinsics.areEqual(uri.toString(), dialog.urlInputKey)) {
                        // The picker returned the marker for entering an address by hand
                        BgUrlInputSetup setup = new BgUrlInputSetup(dialog);
                        FragmentActivity activity = dialog.requireActivity();
                        DialogHelper.showAlertDialog(activity, "\u8f93\u5165\u5730\u5740", null, setup);
                    } else {
                        // The import task runs through the dialog's execute helper; the success
                        // handler is attached to the returned job afterwards and runs
                        // BgImageImportDone when the import finishes.
                        LaunchJob job = BaseDialogFragment.execute(dialog, new BgImageImportTask(dialog, uri, null));
                        BgImageImportDone done = new BgImageImportDone(dialog, null);
                        job.successCallback = new LaunchJob.Callback<>(null, done);
                    }
                }
                return;
            }
            default: {
                RssSourceEditActivity activity = (RssSourceEditActivity) this.target;
                String text = (String) obj;
                // A null result string means nothing came back, so no check is started.
                if (text != null) {
                    RssSourceEditViewModel model = activity.getViewModel();
                    RssSourceEditActivity.ImportCallback callback = new RssSourceEditActivity.ImportCallback(activity);
                    // The text is checked inside a job on the edit view model; ImportCallback is
                    // given to the check block, and RssSourceEditCallback is set as the job's
                    // success handler.
                    LaunchJob job = BaseViewModel.execute(model, null, null, new RssSourceCheckBlock(text, callback, null), 3);
                    RssSourceEditCallback done = new RssSourceEditCallback(model, null);
                    job.successCallback = new LaunchJob.Callback<>(null, done);
                }
                return;
            }
        }
    }
}
