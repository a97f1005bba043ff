/*
 * Bundles three callbacks around one target object. As a task continuation it treats the target as
 * a credential: when the auth task succeeds it chains a further step, and otherwise it returns the
 * task itself. As an activity result, kind 2 starts an ExportConfigTask for the chosen URI, and
 * any other kind reports the picked file's location to an RSS source editor. As a future resolver
 * it forwards to a Camera2CameraControl helper.
 */
package app.dispatch;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.belmetro.read.base.BaseDialogFragment;
import com.belmetro.read.manage.config.ReadBookConfig;
import com.belmetro.read.page.document.HandleFileContract;


import kotlin.jvm.internal.Intrinsics;


import text.StringChecks;

import bgtext.ExportConfigTask;
import bgtext.ExportSuccessAction;
import bgtext.ExportErrorAction;

import coroutine.LaunchJob;

public final class FileResultHandler implements CallbackToFutureAdapter.Resolver, tasks.Continuation, ActivityResultCallback {
    /**
     * Kind is checked only in onActivityResult, where 2 selects the dialog path and every other
     * value selects the editor path.
     */
    public final int kind;
    public final Object target;

    /**
     * The constructor takes target first and kind second, which is the reverse of the field order.
     */
    public FileResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object then(tasks.Task task) {
        AuthCredential credential = (AuthCredential) target;
        // On failure no step is chained, and the same task object is returned as this
        // continuation's result.
        return task.isSuccessful() ? ((AuthResult) task.getResult()).z().i0(credential) : task;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (kind) {
            case 2:
                {
                    com.belmetro.read.page.book.read.config.BgTextConfigDialog dialog = (com.belmetro.read.page.book.read.config.BgTextConfigDialog) target;
                    HandleFileContract.Result result = (HandleFileContract.Result) o;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Uri uri = result.uri;
                    // When the URI is null nothing is exported and no callbacks are set.
                    if (uri != null) {
                        ReadBookConfig config = ReadBookConfig.INSTANCE;
                        String fileName;
                        // A name made only of spaces falls back to the dialog's defaultFileName,
                        // while a name such as Night becomes Night.zip; the config name is read
                        // twice.
                        if (StringChecks.isBlank(config.getConfig().getName())) {
                            fileName = dialog.defaultFileName;
                        } else {
                            fileName = config.getConfig().getName() + ".zip";
                        }
                        // The task is started first, and its success and error callbacks are
                        // attached to the returned job afterwards. Both callbacks get the dialog,
                        // and the success callback also gets the same file name.
                        LaunchJob job = BaseDialogFragment.execute(dialog, new ExportConfigTask(dialog, uri, fileName, null));
                        ExportSuccessAction success = new ExportSuccessAction(dialog, fileName, null);
                        job.successCallback = new LaunchJob.Callback<>(null, success);
                        ExportErrorAction failure = new ExportErrorAction(dialog, null);
                        job.errorCallback = new LaunchJob.Callback<>(null, failure);
                    }
                    return;
                }
            default:
                {
                    com.belmetro.read.page.rss.source.edit.RssSourceEditActivity activity = (com.belmetro.read.page.rss.source.edit.RssSourceEditActivity) target;
                    HandleFileContract.Result result = (HandleFileContract.Result) o;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Uri uri = result.uri;
                    if (uri != null) {
                        // A content URI is passed as its whole string, including scheme and
                        // authority. A null scheme or any other scheme passes only the path, and
                        // String.valueOf turns a null path into the text null.
                        if ("content".equals(uri.getScheme())) {
                            String path = uri.toString();
                            Intrinsics.checkNotNullExpressionValue(path, "uri.toString()");
                            activity.onFileSelected(path);
                        } else {
                            activity.onFileSelected(String.valueOf(uri.getPath()));
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Forwards the completer to the target's static helper f and returns whatever that helper
        // returns.
        return androidx.camera.camera2.interop.Camera2CameraControl.f((androidx.camera.camera2.interop.Camera2CameraControl) target, completer);
    }
}
