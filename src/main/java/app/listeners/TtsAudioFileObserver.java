/*
 * Lets a Kotlin one-argument function act as a raw LiveData Observer. Each value is handed over as
 * delivered, null included, and the function's result is ignored.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each observed value to the wrapped callback; {@code caseId} selects the owning screen.
 */
public final class TtsAudioFileObserver implements Observer {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 callback;

    public TtsAudioFileObserver(kotlin.jvm.functions.Function1 callback, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Cases 0, 1 and the default are the same code, so the stored caseId has no effect and any
        // value is accepted.
        switch (this.caseId) {
            case 0: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                // A null function is caught only at delivery time, on the first value observed.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            default: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
