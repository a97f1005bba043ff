/*
 * Tells the load callback that the book list load succeeded by passing true.
 */
package app.remotebook

suspend fun loadRemoteBookListSuccessCoroutine(loadCallback: (Boolean) -> Unit) {
    loadCallback(true)
}
