package app.help

import com.belmetro.read.sql.entities.HttpTTS
import global.AppContext

/** Data shipped in the app's assets under defaultData/, read on first use. */
object DefaultData {
    val httpTTS: List<HttpTTS> by lazy {
        val json = AppContext.get().assets.open("defaultData/httpTTS.json").use { it.readBytes().toString(Charsets.UTF_8) }
        HttpTTS.fromJsonArray(json).getOrThrow()
    }
}
