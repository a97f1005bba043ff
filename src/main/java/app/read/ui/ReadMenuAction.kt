package app.read.ui

import com.belmetro.read.page.book.read.ReadMenu

/** Run once the reader's menu is hidden by its style button: the host opens the style panel. */
class ReadMenuAction(private val menu: ReadMenu) : () -> Unit {
    override fun invoke() {
        menu.callBack?.showReadStyle()
    }
}
