// Stand-in for CameraX camera2 interop's Camera2CameraControl as it was before camera 1.6.1 rebuilt it
// (the served 1.6.1 has none of these members): the resolvers of its set/add/clear-options futures
// (e, f, h), which run the session update on the control's executor, and that update (a, b, c): the
// new completer replaces the pending one, which is cancelled; it completes once a session applies it.
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class Camera2CameraControl {
    final Executor executor;
    CallbackToFutureAdapter.Completer<Void> completer;

    public Camera2CameraControl(Executor executor) {
        this.executor = executor;
    }

    public static void a(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        CallbackToFutureAdapter.Completer<Void> pending = control.completer;
        control.completer = completer;
        if (pending != null) pending.setException(new CancellationException("Camera2CameraControl was updated with new options."));
    }

    public static void b(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        a(control, completer);
    }

    public static void c(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        a(control, completer);
    }

    public static Object e(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        control.executor.execute(() -> c(control, completer));
        return "setCaptureRequestOptions";
    }

    public static Object f(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        control.executor.execute(() -> b(control, completer));
        return "clearCaptureRequestOptions";
    }

    public static Object h(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer) {
        control.executor.execute(() -> a(control, completer));
        return "addCaptureRequestOptions";
    }
}
