package app.listeners;

import hg.l_2;

/**
 * Observer that forwards each changed value to its callback; used by several
 * screens, told apart by {@code kind}.
 */
public final class ObserverDispatcher implements androidx.lifecycle.Observer {
    public final l_2 callback;
    /**
     * Every branch passes the value to callback unchanged, so kind does not alter behaviour.
     */
    public final int kind;

    public ObserverDispatcher(l_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        // Null values are forwarded like any other.
        switch (this.kind) {
            case 0: {
                l_2 callback = this.callback;
                callback.invoke(obj);
                break;
            }
            case 1: {
                l_2 callback2 = this.callback;
                callback2.invoke(obj);
                break;
            }
            default: {
                l_2 callback3 = this.callback;
                callback3.invoke(obj);
                return;
            }
        }
    }

}
