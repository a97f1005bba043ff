// Stand-in for CameraX camera2's WaitForRepeatingRequestStart (gone from the served camera 1.6.1):
// only a(..), its start-streaming resolver, which keeps the completer to finish once the repeating
// request has started.
package androidx.camera.camera2.internal.compat.workaround;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WaitForRepeatingRequestStart {
    CallbackToFutureAdapter.Completer<Void> startStreamingCompleter;

    public static Object a(WaitForRepeatingRequestStart waiter, CallbackToFutureAdapter.Completer<Void> completer) {
        waiter.startStreamingCompleter = completer;
        return "WaitForRepeatingRequestStart[" + waiter + "]";
    }
}
