/*
 * Imports HTTP TTS engines from a file. The text read from the URI goes in as several rows if it
 * is a JSON array or as one row if it is a JSON object. Any other text throws AppException. The
 * wrapper classes run this import, reload the engine list when it succeeds, and post the error
 * message when it fails.
 */
package app.read.config

import android.net.Uri
import app.error.AppException
import app.ui.StringFormats
import app.ui.readText
import com.belmetro.read.page.book.read.config.SpeakEngineViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.HttpTTS
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun importLocalEngines(model: SpeakEngineViewModel, uri: Uri) {
    val text = model.context.readText(uri)
    if (StringFormats.isJsonArray(text)) {
        // getOrThrow rethrows a parse failure, so a bad entry reaches the error block and no rows
        // are inserted.
        appDb.httpTTSDao.insert(*HttpTTS.fromJsonArray(text).getOrThrow().toTypedArray())
    } else if (StringFormats.isJsonObject(text)) {
        appDb.httpTTSDao.insert(HttpTTS.fromJson(text).getOrThrow())
    } else {
        // Text that is neither an array nor an object, including empty text, ends up here.
        throw AppException("格式不对")
    }
}

/** The engine file's import, run by the speak-engine dialog's import (MultiDispatcher 5). */
class ImportLocalEnginesCoroutine(private val model: SpeakEngineViewModel, private val uri: Uri, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = importLocalEngines(model, uri)
}

/** Imported: the engine list is loaded again. */
class ImportEnginesSuccessBlock(private val model: SpeakEngineViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Any?) = model.loadEngines()
}

/** Failed: the error's message is shown by the dialog. */
class ImportEnginesErrorBlock(private val model: SpeakEngineViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        // When localizedMessage is null, the text of toString is posted instead.
        model.errorData.postValue(error.localizedMessage ?: error.toString())
    }
}
