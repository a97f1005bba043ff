/*
 * Runs the optional success callback, and does nothing when it is null.
 */
package app.bookinfo.edit

/**
 * Save success callback
 */
class SaveSuccessTask(
    private val success: (() -> Unit)?
) {
    fun run() {
        success?.let { it() }
    }
}
