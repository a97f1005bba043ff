package app.read.config

import com.belmetro.read.page.book.read.config.AutoReadDialog

/** Stop in the auto-page panel: the host stops paging, the panel closes. */
class AutoReadAction(private val dialog: AutoReadDialog) : () -> Unit {
    override fun invoke() {
        (dialog.activity as? AutoReadDialog.CallBack)?.autoPageStop()
        dialog.dismissAllowingStateLoss()
    }
}
