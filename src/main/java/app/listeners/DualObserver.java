package app.listeners;

import kotlin.jvm.functions.Function1;

/**
 * Observer that forwards each changed value to its callback; used by two
 * screens, told apart by {@code kind}.
 */
public final class DualObserver implements androidx.lifecycle.Observer {
    public final Function1 callback;
    /**
     * Both branches pass the value to callback unchanged, so kind does not alter behaviour.
     */
    public final int kind;

    public DualObserver(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object item) {
        // Null values are forwarded like any other.
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                callback.invoke(item);
                break;
            }
            default: {
                Function1 callback = this.callback;
                callback.invoke(item);
                break;
            }
        }
    }

}
