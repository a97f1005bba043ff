package app.dispatch;

import androidx.camera.camera2.interop.Camera2CameraControl;

/**
 * Which action runs depends on kind. Only 0 is explicit, so target and arg must match the casts of
 * the branch that kind selects.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Camera2CameraControl.c((androidx.camera.camera2.interop.Camera2CameraControl) target, (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) arg);
                return;
            default:
                {
                    // Every kind other than 0 ends up here. A target or arg of another type fails
                    // with ClassCastException.
                    // The renderer event dispatcher's decoder-released event, told to its listener.
                    events.RendererEvents eventDispatcher = (events.RendererEvents) target;
                    java.lang.String text = (java.lang.String) arg;
                    events.RendererEvents.Listener listener = eventDispatcher.listener;
                    listener.onDecoderReleased(text);
                    return;
                }
        }
    }
}
