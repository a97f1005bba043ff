package app.listeners

import com.belmetro.read.R
import com.belmetro.read.page.association.ImportTxtTocRuleDialog

/** The rules of the txt TOC rule import are read (count of them): the list and the selection show them. */
class TxtTocRuleChangeHandler(private val dialog: ImportTxtTocRuleDialog) : (Int) -> Unit {
    override fun invoke(count: Int) {
        dialog.binding.tvMsg.text = if (count > 0) "" else dialog.getString(R.string.wrong_format)
        dialog.adapter.value.setItems(dialog.viewModel.allSources)
        dialog.updateSelectState()
    }
}
