/*
 * Dialog cancel listener that cancels the LaunchJob given at construction, through the static
 * LaunchJob.cancel, whenever the dialog is cancelled.
 */
package app.changesource;

import android.content.DialogInterface;

import coroutine.LaunchJob;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final LaunchJob job;

    public CancelListener(LaunchJob job) {
        this.job = job;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        LaunchJob.cancel(this.job);
    }
}
