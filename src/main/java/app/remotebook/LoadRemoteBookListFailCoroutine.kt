/*
 * Tells the load callback that the book list load failed by passing false.
 */
package app.remotebook

suspend fun loadRemoteBookListFailCoroutine(loadCallback: (Boolean) -> Unit) {
    loadCallback(false)
}
