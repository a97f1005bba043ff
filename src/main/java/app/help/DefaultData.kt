package app.help

import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.sql.entities.HttpTTS
import global.AppContext

/** Data shipped in the app's assets under defaultData/, read on first use. */
object DefaultData {
    val httpTTS: List<HttpTTS> by lazy {
        val json = AppContext.get().assets.open("defaultData/httpTTS.json").use { it.readBytes().toString(Charsets.UTF_8) }
        HttpTTS.fromJsonArray(json).getOrThrow()
    }

    /** The preset reading styles offered in the style editor. */
    @JvmField
    val readConfigs: Lazy<List<ReadBookConfig.Config>> = lazy {
        listOf(
            ReadBookConfig.Config(name = "白天"),
            ReadBookConfig.Config(name = "护眼", bgStr = "#C7EDCC"),
            ReadBookConfig.Config(name = "羊皮纸", bgStr = "paper.png", bgType = 1),
            ReadBookConfig.Config(name = "夜间", bgStr = "#000000", textColor = "#ADADAD", statusIconDark = false)
        )
    }
}
