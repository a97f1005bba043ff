package app.read.config

import app.config.TipConfigs
import com.belmetro.read.databinding.DialogTipConfigBinding
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.page.book.read.config.TipConfigDialog
import com.jeremyliao.liveeventbus.LiveEventBus

/** The tip picked for the header's left slot: saved in the style, shown in the dialog. */
class TipSelectCallback(private val dialog: TipConfigDialog, private val binding: DialogTipConfigBinding) : (Int) -> Unit {
    override fun invoke(index: Int) {
        ReadBookConfig.tipHeaderLeft = TipConfigs.tipValues[index]
        binding.tvHeaderLeft.text = TipConfigs.getNames()[index]
        LiveEventBus.get<Boolean>("upConfig").post(true)
    }
}
