/*
 * Adapts a Kotlin one-argument function to a raw LiveData Observer. Each delivered value, null
 * included, is handed over unchanged, and the function's result is dropped.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each observed value to the wrapped callback; {@code caseId} selects the owning screen.
 */
public final class BookInfoDailyObserver implements Observer {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 callback;

    public BookInfoDailyObserver(kotlin.jvm.functions.Function1 callback, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Cases 0, 1 and the default all run the same code, so the stored caseId has no effect on
        // behaviour and any int is accepted.
        switch (this.caseId) {
            case 0: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                // A null function is not rejected by the constructor; it is caught here, on the
                // first delivered value.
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
