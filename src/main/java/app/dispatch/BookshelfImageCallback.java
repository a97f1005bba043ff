/*
 * Handles two kinds of callback through one held object. As an activity-result callback it treats
 * the object as a bookshelf fragment: when the file result carries a URI, it shows an alert dialog
 * whose callback receives that URI. As a future resolver it treats the same object as a
 * Camera2CameraControl and forwards the completer to that class's static helper h.
 */
package app.dispatch;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.belmetro.read.page.document.HandleFileContract;
import com.belmetro.read.page.main.bookshelf.BaseBookshelfFragment;
import com.belmetro.read.page.main.bookshelf.ImportBookshelfAlert;

import kotlin.jvm.internal.Intrinsics;

public final class BookshelfImageCallback implements CallbackToFutureAdapter.Resolver, ActivityResultCallback {
    /**
     * Both methods read this field, and its runtime type decides which of them can run without a
     * ClassCastException.
     */
    public final Object fragment;

    public BookshelfImageCallback(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        BaseBookshelfFragment host = (BaseBookshelfFragment) this.fragment;
        HandleFileContract.Result result = (HandleFileContract.Result) o;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Uri uri = result.uri;
        // When the URI is null, no dialog is shown and the result is dropped.
        if (uri != null) {
            java.lang.Integer integer = 2131820997;
            // The URI and fragment are only handed to the ImportBookshelfAlert callback; nothing
            // else is done with the URI here.
            ImportBookshelfAlert callback = new ImportBookshelfAlert(uri, host);
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            androidx.fragment.app.FragmentActivity activity = host.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            dialog.DialogHelper.showAlertDialogResId(activity, integer, null, callback);
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return androidx.camera.camera2.interop.Camera2CameraControl.h((androidx.camera.camera2.interop.Camera2CameraControl) fragment, completer);
    }
}
