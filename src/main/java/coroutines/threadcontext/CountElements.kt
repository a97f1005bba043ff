/*
 * Acts as the step of a context fold that starts at 0 and counts `ThreadContextElement` entries.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext.Element
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

/**
 * A counting fold function that is used by [countThreadElements]
 * to count [ThreadContextElement] instances.
 */
internal val COUNT_ELEMENTS: Function2<Any?, Element, Any?> = object : Lambda<Any?>(2),
    Function2<Any?, Element, Any?> {
    override fun invoke(countOrElement: Any?, element: Element): Any? {
        return if (element is ThreadContextElement<*>) {
            val count = countOrElement.run {
                // A non-`Int` accumulator is an element stored in place of the count 1.
                if (this is Int) this else 1
            }
            // Worked example: the first match returns the element itself, and the second match
            // turns it into 1 + 1 = 2.
            if (count == 0) element else count + 1
        } else {
            countOrElement
        }
    }
}
