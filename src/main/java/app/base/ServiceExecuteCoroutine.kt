/*
 * Runs the given suspend block in the receiver scope and returns its result unchanged.
 */
package app.base

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.executeService(block: suspend CoroutineScope.() -> Any): Any {
    return block()
}
