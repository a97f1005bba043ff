package app.mine

import app.dialog.SelectDialog
import app.ui.PrefsUtils
import com.belmetro.read.page.main.my.MineFragment

/** The sex picked on the Mine page is kept under "sex". */
class SexSelectedListener(private val fragment: MineFragment) : SelectDialog.Listener {
    override fun onSelected(index: Int) = PrefsUtils.putInt(fragment.requireContext(), "sex", index)
}
