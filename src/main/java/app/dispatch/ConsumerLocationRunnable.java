/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 passes the target Camera2CameraControl
 * and a completer to that class's static helper a. Any other kind delivers arg as a Location to
 * the target Consumer.
 */
package app.dispatch;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

public final class ConsumerLocationRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ConsumerLocationRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kind is fixed at construction, and every value except 0, negative ones included, takes
        // the Consumer path.
        switch (kind) {
            case 0:
                Camera2CameraControl.a((Camera2CameraControl) target, (CallbackToFutureAdapter.Completer) arg);
                return;
            default:
                // LocationManagerCompat.getCurrentLocation's delivery on the caller's executor
                ((Consumer) target).accept((android.location.Location) arg);
                return;
        }
    }
}
