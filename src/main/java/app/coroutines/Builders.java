/*
 * This is a Java-callable entry to BuildersKt.launch, since Java cannot use that function's Kotlin
 * default parameters.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** kotlinx launch for Java callers: a null context or start takes the default. */
public final class Builders {
    /**
     * block runs in scope's context combined with context, started per start, and the returned Job
     * controls it.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                             Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults) {
        // EmptyCoroutineContext adds nothing, so a null context leaves the scope's context as is.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, block);
    }
}
