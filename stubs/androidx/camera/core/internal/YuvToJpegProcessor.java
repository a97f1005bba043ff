// Stand-in for CameraX's YuvToJpegProcessor (not in the served camera-core 1.6.1): only a(..), its
// close-future resolver, which keeps the completer to finish once the processor is closed.
package androidx.camera.core.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class YuvToJpegProcessor {
    CallbackToFutureAdapter.Completer<Void> closeCompleter;

    public static Object a(YuvToJpegProcessor processor, CallbackToFutureAdapter.Completer<Void> completer) {
        processor.closeCompleter = completer;
        return "YuvToJpegProcessor-close";
    }
}
