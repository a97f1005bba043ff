/*
 * Handles a click on an item of a book source's popup menu. The explore item flips the source's
 * explore flag, saves it to the database and redraws that row. The login, explore-page and debug
 * items each start a screen keyed by the source's URL.
 */
package sourcemenu

import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import com.belmetro.read.R
import com.belmetro.read.page.book.explore.ExploreShowActivity
import com.belmetro.read.page.book.source.debug.BookSourceDebugActivity
import com.belmetro.read.page.book.source.manage.BookSourceAdapter
import com.belmetro.read.page.login.SourceLoginActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource

/** The book-source row's popup: explore on/off (saved, row redrawn), the source's login screen, its explore page and its debug. */
class SourceMenuListener(private val adapter: BookSourceAdapter, private val source: BookSource) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_explore -> {
                source.enabledExplore = !source.enabledExplore
                appDb.bookSourceDao.update(source)
                // indexOf matches by equals against the adapter's current items, so the redraw
                // reaches the row that shows this source.
                adapter.notifyItemChanged(adapter.getItems().indexOf(source))
            }
            // The login screen gets the kind of record in "type" and its key, the source URL.
            R.id.menu_login -> adapter.context.startActivity(
                Intent(adapter.context, SourceLoginActivity::class.java)
                    .putExtra("type", "bookSource").putExtra("key", source.bookSourceUrl)
            )
            R.id.menu_explore_show -> adapter.context.startActivity(
                Intent(adapter.context, ExploreShowActivity::class.java)
                    .putExtra("sourceUrl", source.bookSourceUrl).putExtra("exploreName", source.bookSourceName)
            )
            R.id.menu_debug -> adapter.context.startActivity(
                Intent(adapter.context, BookSourceDebugActivity::class.java).putExtra("key", source.bookSourceUrl)
            )
        }
        // Returns true for every item id, handled here or not, so the click always counts as
        // consumed.
        return true
    }
}
