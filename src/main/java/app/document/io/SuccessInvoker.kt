/*
 * Wraps an optional callback; invoking it with a null callback does nothing.
 */
package app.document.io

internal class SuccessInvoker(
    private val success: (() -> Unit)?
) : () -> Unit {

    override fun invoke() = invokeSuccess()

    fun invokeSuccess() {
        success?.invoke()
    }
}
