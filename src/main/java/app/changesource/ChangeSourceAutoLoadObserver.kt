/*
 * Mirrors a loading flag onto the change-source dialog: the progress bar follows it, and the
 * auto-search toolbar item shows pause and stop while loading, or auto-search when idle.
 */
package app.changesource

import app.log2.ThemeMode
import app.ui.applyThemeToMenuIcons
import com.belmetro.read.R
import com.belmetro.read.page.book.changesource.ChangeChapterSourceDialog

class ChangeSourceAutoLoadObserver(
    private val dialog: ChangeChapterSourceDialog
) : Function1<Boolean, Unit> {

    override fun invoke(loading: Boolean) {
        dialog.binding.progressBar.setAutoLoading(loading)
        if (loading) {
            // findItem gives null if the menu lacks this item, and then only the progress bar and
            // icon theming change.
            dialog.binding.toolBar.menu.findItem(R.id.menu_auto_search_books)?.let { menuItem ->
                menuItem.setIcon(R.drawable.ic_pause)
                menuItem.setTitle(R.string.stop)
            }
        } else {
            dialog.binding.toolBar.menu.findItem(R.id.menu_auto_search_books)?.let { menuItem ->
                menuItem.setIcon(R.drawable.ic_auto_search)
                menuItem.setTitle(R.string.auto_search)
            }
        }
        // Runs after either branch, so the drawable just set by setIcon gets themed too.
        dialog.binding.toolBar.menu.applyThemeToMenuIcons(
            dialog.requireContext(),
            ThemeMode.Auto
        )
    }
}
