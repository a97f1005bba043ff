package app.read.ui

import com.belmetro.read.page.book.read.ReadMenu

/** Run once the reader's menu is hidden by its search button: the host opens the search in the book. */
class ReadMenuHideCallback(private val menu: ReadMenu) : () -> Unit {
    override fun invoke() {
        menu.callBack?.openSearchContent()
    }
}
