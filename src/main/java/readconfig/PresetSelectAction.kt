package readconfig

import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.page.book.read.config.BgTextConfigDialog
import com.jeremyliao.liveeventbus.LiveEventBus

/** The preset picked becomes the selected style (a copy, so the preset stays as it is). */
class PresetSelectAction(private val configs: List<ReadBookConfig.Config>, private val dialog: BgTextConfigDialog) : (Int) -> Unit {
    override fun invoke(index: Int) {
        ReadBookConfig.durConfig = configs[index].copy()
        LiveEventBus.get<Boolean>("upConfig").post(true)
        dialog.binding.tvName.text = ReadBookConfig.durConfig.name
    }
}
