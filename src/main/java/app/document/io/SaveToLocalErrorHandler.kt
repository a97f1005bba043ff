/*
 * Reports a failed local save's throwable to ErrorReporter, then posts its localizedMessage, which
 * can be null, to the model's errorMessage.
 */
package app.document.io

import app.report.ErrorReporter
import com.belmetro.read.page.document.HandleFileViewModel
import kotlinx.coroutines.CoroutineScope

internal class SaveToLocalErrorHandler(
    private val model: HandleFileViewModel
) : suspend (CoroutineScope, Throwable) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        ErrorReporter.report(e)
        model.errorMessage.postValue(e.localizedMessage)
    }
}
