package sourcemenu

import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import com.belmetro.read.R
import com.belmetro.read.page.book.source.manage.BookSourceAdapter
import com.belmetro.read.page.login.SourceLoginActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource

/** The book-source row's popup: explore on/off (saved, row redrawn) and the source's login screen. */
class SourceMenuListener(private val adapter: BookSourceAdapter, private val source: BookSource) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_explore -> {
                source.enabledExplore = !source.enabledExplore
                appDb.bookSourceDao.update(source)
                adapter.notifyItemChanged(adapter.getItems().indexOf(source))
            }
            R.id.menu_login -> adapter.context.startActivity(
                Intent(adapter.context, SourceLoginActivity::class.java)
                    .putExtra("type", "bookSource").putExtra("key", source.bookSourceUrl)
            )
        }
        return true
    }
}
