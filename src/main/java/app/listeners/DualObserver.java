package app.listeners;

import hg.l_2;

/**
 * Observer that forwards each changed value to its callback; used by two
 * screens, told apart by {@code kind}.
 */
public final class DualObserver implements androidx.lifecycle.Observer {
    public final l_2 callback;
    /**
     * Both branches pass the value to callback unchanged, so kind does not alter behaviour.
     */
    public final int kind;

    public DualObserver(l_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object item) {
        // Null values are forwarded like any other.
        switch (this.kind) {
            case 0: {
                l_2 callback = this.callback;
                callback.invoke(item);
                break;
            }
            default: {
                l_2 callback = this.callback;
                callback.invoke(item);
                break;
            }
        }
    }

}
