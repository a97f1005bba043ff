package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext.Element
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

/**
 * A reducing fold function that is used as a parameter of [updateThreadContext] functions
 * to update the state of [ThreadContextElement] instances in the thread's context.
 */
internal val UPDATE_ELEMENT: Function2<ThreadState, Element, ThreadState> =
    object : Lambda<ThreadState>(2), Function2<ThreadState, Element, ThreadState> {
        override fun invoke(state: ThreadState, element: Element): ThreadState {
            if (element is ThreadContextElement<*>) {
                // The old value is stored at the same index as its element, so a restore can pair
                // them again.
                val oldValue = element.updateThreadContext(state.context)
                // Post-increment takes the slot before advancing, so slots fill 0, 1, 2 in fold
                // order.
                val index = state.index++
                state.values[index] = oldValue
                state.elements[index] = element as ThreadContextElement<Any?>
            }
            return state
        }
    }
