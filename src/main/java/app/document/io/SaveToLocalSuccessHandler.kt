/*
 * Adapts a plain (Uri) -> Unit callback to the suspend (scope, Uri) handler shape, ignoring the
 * scope.
 */
package app.document.io

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class SaveToLocalSuccessHandler(
    private val success: (Uri) -> Unit
) : suspend (CoroutineScope, Uri) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, uri: Uri) {
        success(uri)
    }
}
