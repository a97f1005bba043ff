/*
 * Popup-menu handler for one row of the change-source list. The clicked menu item's id chooses
 * which adapter callback receives the SearchBook bound at construction. Every click returns true,
 * even for an id with no case.
 */
package app.changesource;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.belmetro.read.page.book.changesource.ChangeBookSourceAdapter;
import com.belmetro.read.sql.entities.SearchBook;

import kotlin.collections.CollectionsKt;

public final class ChangeSourceMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final ChangeBookSourceAdapter adapter;
    public final SearchBook searchBook;

    public ChangeSourceMenuListener(ChangeBookSourceAdapter adapter, SearchBook searchBook) {
        this.adapter = adapter;
        this.searchBook = searchBook;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return handleMenuItem(this.adapter, this.searchBook, item);
    }

    /**
     * Static, so the adapter and book are passed in as arguments; an id that matches no case falls
     * through the switch with no action.
     */
    private static boolean handleMenuItem(ChangeBookSourceAdapter adapter, SearchBook searchBook, MenuItem item) {

        switch (item.getItemId()) {
            case 2131296975:
                adapter.callBack.disableSource(searchBook);
                break;
            case 2131297002:
                adapter.callBack.topSource(searchBook);
                // After the callback for this case, updateItems is called with the current item
                // count and an empty list.
                adapter.updateItems(adapter.getItemCount(), CollectionsKt.emptyList());
                break;
            case 2131297121:
                adapter.callBack.editSource(searchBook);
                break;
            case 2131297007:
                adapter.callBack.deleteSource(searchBook);
                break;
            case 2131297013:
                adapter.callBack.loginSource(searchBook);
                break;
        }


        return true;
    }
}
