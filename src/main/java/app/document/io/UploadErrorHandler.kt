/*
 * Records a failed upload in ErrorLog with a fixed heading, the localized message, AppLogger and
 * the throwable, then posts that message, possibly null, to the model's errorMessage.
 */
package app.document.io

import app.log2.AppLogger
import logging.ErrorLog
import com.belmetro.read.page.document.HandleFileViewModel
import kotlinx.coroutines.CoroutineScope

internal class UploadErrorHandler(
    private val model: HandleFileViewModel
) : suspend (CoroutineScope, Throwable) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        ErrorLog.add("上传文件失败\n", e.localizedMessage, AppLogger, e)
        model.errorMessage.postValue(e.localizedMessage)
    }
}
