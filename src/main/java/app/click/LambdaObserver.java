/*
 * Adapts a Kotlin one-argument function into a lifecycle Observer, passing each changed value to
 * the stored callback; a null callback fails only when a change arrives.
 */
package app.click;

import androidx.lifecycle.Observer;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Observer that forwards each change to a function. */
public final class LambdaObserver implements Observer {
    public final Function1 callback;

    @Override
    public final void onChanged(Object o) {
        Function1 function1 = this.callback;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(o);
    }

    public LambdaObserver(Function1 function1) {
        this.callback = function1;
    }
}
