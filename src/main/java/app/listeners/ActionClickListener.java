/*
 * Routes a click to one of four handlers chosen by the action code given at construction, and
 * casts the stored target to the type that handler expects. Code 0 flips every import-source
 * selection flag at once. Code 1 opens a search screen keyed on the shown book's author. Code 2
 * hands the click to the read menu. Any other code reports the chosen search scope and closes its
 * dialog. The target's type must match the action code, or the cast in onClick throws
 * ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belmetro.read.page.association.ImportBookSourceDialog;
import com.belmetro.read.page.book.info.BookInfoActivity;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.search.SearchActivity;
import com.belmetro.read.page.book.search.SearchScopeDialog;
import com.belmetro.read.sql.entities.Book;
import com.belmetro.read.sql.entities.BookSource;

import java.util.ArrayList;
import java.util.Iterator;

import app.search.SearchScopeEvent;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1 and 2 are named cases, and every other value falls to
     * the search-scope branch.
     */
    public final int action;

    /**
     * Must be an instance of the class its action casts to: ImportBookSourceDialog for 0,
     * BookInfoActivity for 1, ReadMenu for 2 and SearchScopeDialog for any other code.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The index drives the flag rewrite in case 0, and str stays null so it becomes the search
        // key when no book is loaded.
        int i = 0;
        String str = null;
        switch (this.action) {
            case 0:
                ImportBookSourceDialog importBookSourceDialog = (ImportBookSourceDialog) this.target;
                Intrinsics.checkNotNullParameter(importBookSourceDialog, "this$0");
                Iterator<Boolean> it = importBookSourceDialog.getViewModel().selectStatus.iterator();
                boolean allSelected;
                // true only when every source is selected
                while (true) {
                    // Running out of entries without meeting a false means all are selected, and
                    // an empty list counts as all selected too.
                    if (!it.hasNext()) {
                        allSelected = true;
                        break;
                    }
                    if (!it.next().booleanValue()) {
                        allSelected = false;
                        break;
                    }
                }
                // Each flag is set to the opposite of allSelected, so if all are on they all turn
                // off, otherwise they all turn on; for example [true, false, true] gives
                // allSelected false and every entry becomes true.
                for (Object obj : importBookSourceDialog.getViewModel().selectStatus) {
                    int nextIndex = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    boolean boolValue = (Boolean) obj;
                    boolean newValue = !allSelected;
                    // Only flags that differ from the target are written, so entries already at
                    // the new value are left alone.
                    if (boolValue != newValue) {
                        importBookSourceDialog.getViewModel().selectStatus.set(i, newValue);
                    }
                    i = nextIndex;
                }
                // The adapter is refreshed after the list changes so each row's checkbox shows its
                // new flag, and then the dialog recomputes its selection state.
                importBookSourceDialog.getAdapter().notifyDataSetChanged();
                importBookSourceDialog.updateSelectionState();
                return;
            case 1:
                BookInfoActivity bookInfoActivity = (BookInfoActivity) this.target;
                Intrinsics.checkNotNullParameter(bookInfoActivity, "this$0");
                Intent intentAddFlags = new Intent(bookInfoActivity, SearchActivity.class);
                intentAddFlags.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Book book = bookInfoActivity.getViewModel().bookData.getValue();
                // When bookData holds no book the extra is null, so SearchActivity receives no
                // author under "key".
                intentAddFlags.putExtra("key", book != null ? book.getAuthor() : str);
                bookInfoActivity.startActivity(intentAddFlags);
                return;
            case 2:
                ReadMenu.onOptionClick((ReadMenu) this.target);
                return;
            default:
                SearchScopeDialog searchScopeDialog = (SearchScopeDialog) this.target;
                Intrinsics.checkNotNullParameter(searchScopeDialog, "this$0");
                // With the group option checked, the scope is the selected group names joined by
                // commas, so [a, b] becomes "a,b"; the -1 limit means the list is never truncated,
                // so the "..." marker is never added.
                if (searchScopeDialog.getBinding().groupOption.isChecked()) {
                    SearchScopeDialog.Callback callback = searchScopeDialog.getCallback();
                    ArrayList<String> groups = ((SearchScopeDialog.RecyclerAdapter) searchScopeDialog.adapter.getValue()).selectGroups;
                    Intrinsics.checkNotNullParameter(groups, "groups");
                    String string2 = CollectionsKt.joinToString(groups, ",", "", "", -1, "...", null);
                    callback.onSearchScopeOk(new SearchScopeEvent(string2));
                } else {
                    BookSource bookSource = ((SearchScopeDialog.RecyclerAdapter) searchScopeDialog.adapter.getValue()).selectedSource;
                    // Otherwise the single chosen source is reported, or an empty scope string
                    // when no source is selected.
                    if (bookSource != null) {
                        searchScopeDialog.getCallback().onSearchScopeOk(new SearchScopeEvent(bookSource));
                    } else {
                        searchScopeDialog.getCallback().onSearchScopeOk(new SearchScopeEvent(""));
                    }
                }
                // The dialog closes only after the callback has been handed its event.
                searchScopeDialog.dismiss();
                return;
        }
    }
}
