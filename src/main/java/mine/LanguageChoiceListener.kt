package mine

import app.dialog.SelectDialog
import app.ui.PrefsUtils
import com.belmetro.read.page.main.my.MineFragment

/** The language picked on the Mine page ("" follows the system, "zh", "tw") is kept; the screen is redrawn. */
class LanguageChoiceListener(private val fragment: MineFragment) : SelectDialog.Listener {
    override fun onSelected(index: Int) {
        val activity = fragment.requireActivity()
        PrefsUtils.putString(activity, "language", listOf("", "zh", "tw").getOrElse(index) { "" })
        activity.recreate()
    }
}
