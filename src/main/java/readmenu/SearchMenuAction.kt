package readmenu

import com.belmetro.read.page.book.read.SearchMenu

/** After the search menu has closed: the reader's main menu comes back (its host's CallBack). */
class SearchMenuAction(private val menu: SearchMenu) : () -> Unit {
    override fun invoke() {
        (menu.context as? SearchMenu.CallBack)?.showMenuBar()
    }
}
