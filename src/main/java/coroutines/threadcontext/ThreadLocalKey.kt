package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext

/**
 * A key for a [ThreadLocalElement] in a coroutine context.
 */
data class ThreadLocalKey(val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>
