/*
 * Presents a Kotlin one-argument function as a raw LiveData Observer. Each delivered value,
 * including null, goes to the function unchanged, and whatever it returns is discarded.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each observed value to the wrapped callback; {@code caseId} selects the owning screen.
 */
public final class RssFunctionObserver implements Observer {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 callback;

    public RssFunctionObserver(kotlin.jvm.functions.Function1 callback, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Cases 0, 1, 2 and the default run identical code, so caseId never changes the outcome
        // and any int, including an unused one, behaves the same.
        switch (this.caseId) {
            case 0: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                // A null function is not caught at construction; it surfaces here, when the first
                // value is delivered.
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
            case 2: {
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
