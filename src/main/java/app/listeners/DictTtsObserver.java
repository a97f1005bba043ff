/*
 * Wraps a Kotlin one-argument function as a raw LiveData Observer. Each value, including null, is
 * passed straight through and the function's return value is ignored.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each observed value to the wrapped callback; {@code caseId} selects the owning screen.
 */
public final class DictTtsObserver implements Observer {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 callback;

    public DictTtsObserver(kotlin.jvm.functions.Function1 callback, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Case 0 and the default are identical, so no caseId changes the outcome.
        switch (this.caseId) {
            case 0: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                // A null function is detected only when a value arrives.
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
