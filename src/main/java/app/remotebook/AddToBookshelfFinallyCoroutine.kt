/*
 * Runs the given finally block when the add-to-bookshelf work ends.
 */
package app.remotebook

suspend fun addToBookshelfFinallyCoroutine(finally: Function0<Unit>) {
    finally.invoke()
}
