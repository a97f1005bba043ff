package coroutine

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Runs block in context, then hands its outcome to the callbacks: successCallback gets the value,
 * errorCallback the throwable (a failing success callback included), doneCallback runs last in
 * either case. Callbacks may be set right after the job is created: on a thread with a looper the
 * block starts only at that looper's next turn, once the code that created the job has run (a
 * block that ends at once would otherwise find no callbacks yet); a callback without its own context
 * runs in the scope's context.
 */
open class LaunchJob<T>(
    scope: CoroutineScope,
    context: CoroutineContext = Dispatchers.IO,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T,
) {
    @JvmField var successCallback: Callback<in T>? = null
    @JvmField var errorCallback: Callback<Throwable>? = null
    @JvmField var doneCallback: Callback<Unit>? = null

    private val created = CompletableDeferred<Unit>().also { created ->
        Looper.myLooper()?.let { Handler(it).post { created.complete(Unit) } } ?: created.complete(Unit)
    }

    private val job: Job = scope.launch(start = start) {
        try {
            created.await()
            val value = withContext(context, block)
            successCallback?.run(this, value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            errorCallback?.run(this, e)
        } finally {
            doneCallback?.let { done -> withContext(NonCancellable) { done.run(this, Unit) } }
        }
    }

    open class Callback<V>(private val context: CoroutineContext?, private val block: suspend CoroutineScope.(V) -> Unit) {
        suspend fun run(scope: CoroutineScope, value: V) {
            if (context == null) scope.block(value) else withContext(context) { block(value) }
        }
    }

    fun onSuccess(context: CoroutineContext? = null, block: suspend CoroutineScope.(T) -> Unit) =
        apply { successCallback = Callback(context, block) }

    fun onError(context: CoroutineContext? = null, block: suspend CoroutineScope.(Throwable) -> Unit) =
        apply { errorCallback = Callback(context, block) }

    fun onFinally(context: CoroutineContext? = null, block: suspend CoroutineScope.(Unit) -> Unit) =
        apply { doneCallback = Callback(context, block) }

    fun cancel(cause: CancellationException? = null) = job.cancel(cause)

    companion object {
        @JvmStatic
        fun cancel(job: LaunchJob<*>) = job.cancel()
    }
}
