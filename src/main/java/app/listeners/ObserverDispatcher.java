/*
 * Passes each observed value unchanged to callback; every branch does the same, so the value of
 * kind does not change what happens.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;

/**
 * Observer that forwards each changed value to its callback; used by several
 * screens, told apart by {@code kind}.
 */
public final class ObserverDispatcher implements androidx.lifecycle.Observer {
    /**
     * Invoked once per change with the value the LiveData emitted.
     */
    public final Function1 callback;
    public final int kind;

    public ObserverDispatcher(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                callback.invoke(obj);
                break;
            }
            case 1: {
                Function1 callback2 = this.callback;
                callback2.invoke(obj);
                break;
            }
            default: {
                Function1 callback3 = this.callback;
                callback3.invoke(obj);
                return;
            }
        }
    }

}
