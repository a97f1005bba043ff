package app.listeners;

import hg.l_2;

/**
 * Observer that forwards each changed value to its callback.
 */
public final class CallbackObserver implements androidx.lifecycle.Observer {
    public final l_2 callback;

    public CallbackObserver(TxtTocRuleChangeHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every value, null included, is passed to the callback unchanged.
        l_2 callback = this.callback;
        callback.invoke(obj);
    }

}
