package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A job that runs block in context and then hands its result to successCallback, or its failure
 * to errorCallback, and always runs doneCallback last. Each callback runs in the scope's context
 * unless it names its own.
 */
class Coroutine<T>(
    scope: CoroutineScope,
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> T
) {

    class Callback<V>(val context: CoroutineContext?, val block: suspend CoroutineScope.(V) -> Unit)

    var successCallback: Callback<T>? = null
    var errorCallback: Callback<Throwable>? = null
    var doneCallback: Callback<Unit>? = null

    val job: Job = scope.launch {
        try {
            val value = withContext(context, block)
            successCallback?.let { dispatch(it, value) }
        } catch (e: Throwable) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            errorCallback?.let { dispatch(it, e) }
        } finally {
            doneCallback?.let { dispatch(it, Unit) }
        }
    }

    private suspend fun <V> CoroutineScope.dispatch(callback: Callback<V>, value: V) {
        val ctx = callback.context
        if (ctx == null) callback.block(this, value) else withContext(ctx) { callback.block(this, value) }
    }

    fun onSuccess(context: CoroutineContext? = null, block: suspend CoroutineScope.(T) -> Unit) =
        apply { successCallback = Callback(context, block) }

    fun onError(context: CoroutineContext? = null, block: suspend CoroutineScope.(Throwable) -> Unit) =
        apply { errorCallback = Callback(context, block) }

    fun onFinally(context: CoroutineContext? = null, block: suspend CoroutineScope.(Unit) -> Unit) =
        apply { doneCallback = Callback(context, block) }

    fun cancel() = job.cancel()

    val isActive: Boolean get() = job.isActive

    companion object {
        private val defaultScope = MainScope()

        fun <T> async(
            scope: CoroutineScope = defaultScope,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, block)
    }
}
