package app.read.config

import android.net.Uri
import app.error.AppException
import app.ui.StringFormats
import app.ui.readText
import com.belmetro.read.page.book.read.config.SpeakEngineViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.HttpTTS

suspend fun importLocalEngines(model: SpeakEngineViewModel, uri: Uri) {
    val text = model.context.readText(uri)
    // A JSON array inserts every engine and an object inserts one; any other text throws
    // AppException.
    if (StringFormats.isJsonArray(text)) {
        // getOrThrow rethrows parse failures, so a malformed file inserts nothing.
        appDb.httpTTSDao.insert(*HttpTTS.fromJsonArray(text).getOrThrow().toTypedArray())
    } else if (StringFormats.isJsonObject(text)) {
        appDb.httpTTSDao.insert(HttpTTS.fromJson(text).getOrThrow())
    } else {
        throw AppException("格式不对")
    }
}
