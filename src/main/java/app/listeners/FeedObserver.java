/*
 * Forwards every value emitted by a LiveData to the stored Kotlin function; its three switch
 * branches do the same thing, so the action code has no effect.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FeedObserver implements Observer {

    public final int action;

    /**
     * Called with each emitted value as-is, null included.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public FeedObserver(kotlin.jvm.functions.Function1 callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                kotlin.jvm.functions.Function1 function1 = this.callback;
                // A null function passed to the constructor is only caught here, so it fails on
                // the first emitted value.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;
            case 1:
                kotlin.jvm.functions.Function1 function12 = this.callback;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                break;
            default:
                kotlin.jvm.functions.Function1 function13 = this.callback;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                break;
        }
    }
}
