package app.changesource;

import android.content.DialogInterface;

import coroutine.LaunchJob;

/**
 * Cancels the given job when the dialog is cancelled. A plain dismiss does not call onCancel, so
 * the job keeps running then.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final LaunchJob continuation;

    public CancelListener(LaunchJob continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        LaunchJob continuation = this.continuation;
        LaunchJob.cancel(continuation);
    }
}
