package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext.Element
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

/**
 * A reducing fold function that is used as a parameter of [restoreThreadContext] functions
 * to find the first [ThreadContextElement] instance in the context.
 */
internal val FIND_ELEMENT: Function2<ThreadContextElement<*>?, Element, ThreadContextElement<*>?> =
    object : Lambda<ThreadContextElement<*>?>(2), Function2<ThreadContextElement<*>?, Element, ThreadContextElement<*>?> {
        override fun invoke(
            foundElement: ThreadContextElement<*>?,
            element: Element
        ): ThreadContextElement<*>? {
            // The first ThreadContextElement met is kept, and later elements never replace it. The
            // result is null if none is met.
            return foundElement ?: return if (element is ThreadContextElement<*>) element else null
        }
    }
