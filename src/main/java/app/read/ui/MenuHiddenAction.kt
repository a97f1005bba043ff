package app.read.ui

import com.belmetro.read.page.book.read.ReadMenu

/** Run once the reader's menu is hidden: the host is told. */
class MenuHiddenAction(private val menu: ReadMenu) : () -> Unit {
    override fun invoke() {
        menu.callBack?.onMenuHide()
    }
}
