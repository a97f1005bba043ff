/*
 * Suspend task that uploads file as fileName with contentType through DirectLinkUpload and returns
 * its String result, the type UploadSuccessHandler takes.
 */
package app.document.io

import com.belmetro.read.manage.DirectLinkUpload
import kotlinx.coroutines.CoroutineScope

internal class UploadCoroutine(
    private val fileName: String,
    private val file: Any,
    private val contentType: String
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String =
        DirectLinkUpload.upload(fileName, file, contentType)
}
