package app.listeners;

import kotlin.jvm.functions.Function1;

/**
 * Observer that forwards each changed value to its callback.
 */
public final class CallbackObserver implements androidx.lifecycle.Observer {
    public final Function1 callback;

    public CallbackObserver(TxtTocRuleChangeHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every value, null included, is passed to the callback unchanged.
        Function1 callback = this.callback;
        callback.invoke(obj);
    }

}
