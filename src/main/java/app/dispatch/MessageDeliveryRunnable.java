/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 passes the target Camera2CameraControl
 * and a completer to that class's static helper b. Any other kind delivers a queued player message
 * to its own handler on the thread running this runnable.
 */
package app.dispatch;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import player.QueuedMessage;
import player.PlaybackWorker;
import player.PlayerException;

public final class MessageDeliveryRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object message;

    public MessageDeliveryRunnable(int kind, Object target, Object message) {
        this.kind = kind;
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Camera2CameraControl.b((Camera2CameraControl) target, (CallbackToFutureAdapter.Completer) message);
                return;
            default:
                {
                    PlaybackWorker receiver = (PlaybackWorker) target;
                    QueuedMessage queued = (QueuedMessage) message;
                    // This call dereferences receiver, so a null target fails with
                    // NullPointerException before the message is delivered.
                    receiver.getClass();
                    try {
                        // takes the message's monitor once before delivering it
                        synchronized (queued) {
                        }
                        try {
                            queued.target.handle(queued.type, queued.payload);
                        } finally {
                            // Because this runs in finally, the message is marked processed
                            // whether handle returns normally or throws.
                            queued.markProcessed(true);
                        }
                        return;
                    } catch (PlayerException error) {
                        // A PlayerException is logged and then rethrown inside a RuntimeException,
                        // with the original error as its cause, so it propagates out of run.
                        android.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                        throw new RuntimeException(error);
                    }
                }
        }
    }
}
