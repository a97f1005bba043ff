/*
 * Hands the String, named url, to a plain callback, ignoring the coroutine scope.
 */
package app.document.io

import kotlinx.coroutines.CoroutineScope

internal class UploadSuccessHandler(
    private val success: (String) -> Unit
) : suspend (CoroutineScope, String) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, url: String) {
        success(url)
    }
}
