/*
 * Lets a Kotlin one-argument function serve as a raw LiveData Observer. It passes every delivered
 * value to the function as is and discards what the function returns.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each observed value to the wrapped callback; {@code caseId} selects the owning screen.
 */
public final class FunctionObserver implements Observer {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 callback;

    public FunctionObserver(kotlin.jvm.functions.Function1 callback, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Both branches run the same code, so caseId is stored but never alters behaviour.
        switch (this.caseId) {
            case 0: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                // Null checking happens per delivery, not in the constructor.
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
