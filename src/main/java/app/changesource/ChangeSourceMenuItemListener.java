/*
 * Each popup item id is routed to the callback's top, edit, disable or delete action, always with
 * the SearchBook captured when the listener was made.
 */
package app.changesource;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.belmetro.read.R;
import com.belmetro.read.page.book.changesource.ChangeChapterSourceAdapter;
import com.belmetro.read.sql.entities.SearchBook;

/** The long-press menu of a source in the chapter's change-source list, fixed to its row's source. */
public final class ChangeSourceMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final ChangeChapterSourceAdapter adapter;
    public final SearchBook searchBook;

    public ChangeSourceMenuItemListener(ChangeChapterSourceAdapter adapter, SearchBook searchBook) {
        this.adapter = adapter;
        this.searchBook = searchBook;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_top_source) {
            // callBack is read from the adapter on each click, not cached here.
            adapter.callBack.topSource(searchBook);
        } else if (id == R.id.menu_edit_source) {
            adapter.callBack.editSource(searchBook);
        } else if (id == R.id.menu_disable_source) {
            adapter.callBack.disableSource(searchBook);
        } else if (id == R.id.menu_delete_source) {
            adapter.callBack.deleteSource(searchBook);
        }
        // Returns true even for ids matching none of the four branches, so every click counts as
        // handled.
        return true;
    }
}
