package app.read.ui

import com.belmetro.read.page.book.read.ReadMenu
import com.belmetro.read.page.book.read.SearchMenu

/** Run once the search menu is hidden: the reader is told its menus are gone. */
class SearchMenuHiddenAction(private val menu: SearchMenu) : () -> Unit {
    override fun invoke() {
        (menu.context as? ReadMenu.CallBack)?.onMenuHide()
    }
}
