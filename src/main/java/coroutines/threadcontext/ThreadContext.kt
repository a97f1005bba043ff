package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Symbol to represent the absence of [ThreadContextElement] in the context.
 */
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

/**
 * Updates context of the current thread, but backs up previous state of the same elements
 * (as specified by their keys) so that it can be restored later by
 * [restoreThreadContext] function.
 *
 * @return the old state object for [restoreThreadContext].
 */
internal fun updateThreadContext2(context: CoroutineContext, countOrElement: Any?): Any? =
    (countOrElement ?: countThreadElements(context)).let { countOrElement ->
        when {
            // With no elements, the shared marker is returned and restore does nothing.
            countOrElement == 0 -> NO_THREAD_ELEMENTS
            // For several elements, each old value goes into ThreadState, to be restored in
            // reverse.
            countOrElement is Int -> context.fold(
                initial = ThreadState(context, countOrElement),
                operation = UPDATE_ELEMENT
            )
            else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }

/**
 * Restores thread context that was previously updated with [updateThreadContext] function.
 */
internal fun restoreThreadContext2(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return // very fast path when nothing to do
        oldState is ThreadState -> {
            // restore up to initial state
            var i = oldState.elements.size - 1
            // Restores run from last to first, undoing the updates in reverse of the order they
            // were applied.
            if (i >= 0) {
                while (true) {
                    // Every slot must have been filled by UPDATE_ELEMENT, or !! throws.
                    val element = oldState.elements[i]!!
                    element.restoreThreadContext(context, oldState.values[i])
                    if (i == 0) break
                    i--
                }
            }
        }
        else -> {
            // slow-path to use when don't have precomputed state
            @Suppress("UNCHECKED_CAST")
            val finalElement = context.fold(
                initial = null,
                operation = FIND_ELEMENT
            ) as ThreadContextElement<Any?> // slow path
            // Here oldState is the value returned by the single element's updateThreadContext.
            finalElement.restoreThreadContext(context, oldState)
        }
    }
}

/**
 * Counts number of [ThreadContextElement] instances in the context.
 */
internal fun countThreadElements(context: CoroutineContext): Any =
    context.fold(0, operation = COUNT_ELEMENTS)!!  // we just calculate fold - cannot be null
