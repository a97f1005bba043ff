package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.CoroutineContext

/** The name Kotlin callers give to [LaunchJob], which holds the logic. */
class Coroutine<T>(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> T) :
    LaunchJob<T>(scope, context, CoroutineStart.DEFAULT, block) {

    class Callback<V>(context: CoroutineContext?, block: suspend CoroutineScope.(V) -> Unit) :
        LaunchJob.Callback<V>(context, block)

    companion object {
        /** Without a scope the job is bound to no screen, so it outlives the one that starts it. */
        @OptIn(DelicateCoroutinesApi::class)
        fun <T> async(
            scope: CoroutineScope = GlobalScope,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T,
        ) = Coroutine(scope, context, block)
    }
}
