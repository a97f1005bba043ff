package app.read.config

import android.net.Uri
import app.error.AppException
import app.ui.isJsonArray
import app.ui.isJsonObject
import app.ui.readText
import com.belmetro.read.page.book.read.config.SpeakEngineViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.HttpTTS

private suspend fun importLocalEngines(model: SpeakEngineViewModel, uri: Uri) {
    val text = model.context().readText(uri)
    // A JSON array inserts every engine and an object inserts one; any other text throws
    // AppException.
    if (text.isJsonArray()) {
        // getOrThrow rethrows parse failures, so a malformed file inserts nothing.
        appDb.httpTTSDao.insert(*HttpTTS.fromJsonArray(text).getOrThrow().toTypedArray())
    } else if (text.isJsonObject()) {
        appDb.httpTTSDao.insert(HttpTTS.fromJson(text).getOrThrow())
    } else {
        throw AppException("格式不对")
    }
}
