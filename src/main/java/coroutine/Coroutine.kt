package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** The name some callers give to [LaunchJob]: its callback and its unbound job. */
object Coroutine {
    fun <V> Callback(context: CoroutineContext?, block: suspend CoroutineScope.(V) -> Unit) = LaunchJob.Callback(context, block)

    fun <T> async(block: suspend CoroutineScope.() -> T) = LaunchJob.async(block = block)
}
