/*
 * Routes item and button clicks from several list adapters, an RSS import dialog and the
 * source-check settings dialog through one listener. `kind` picks the branch and `owner` is cast
 * to the matching adapter or dialog. `extra` is the clicked row's ItemViewHolder, or a CheckSource
 * for kind 4. Each list branch reads the row's position when the click happens, fetches its item,
 * and hands it to the owner's callback. The settings branch validates the timeout, copies the
 * checkbox states into the CheckSource, saves them, and closes the dialog.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityUtils;
import app.ui.GsonHolder;
import app.ui.ToastUtils;
import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.model.CheckSource;
import com.belmetro.read.model.remote.RemoteBook;
import com.belmetro.read.page.association.ImportRssSourceDialog;
import com.belmetro.read.page.book.import_.remote.RemoteBookAdapter;
import com.belmetro.read.page.book.search.SearchActivity.BookAdapter;
import com.belmetro.read.page.book.toc.ChapterListAdapter;
import com.belmetro.read.page.config.CheckSourceConfig;
import com.belmetro.read.page.rss.favorites.RssFavoritesAdapter;
import com.belmetro.read.page.widget.dialog.CodeDialog;
import com.belmetro.read.sql.entities.Book;
import com.belmetro.read.sql.entities.BookChapter;
import com.belmetro.read.sql.entities.RssSource;
import com.belmetro.read.sql.entities.RssStar;
import kotlin.text.StringsKt;

public final class AdapterClickListener
implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * Cast per kind; its type must match what that kind's branch expects.
     */
    public final Object extra;

    public AdapterClickListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // The default label covers every kind except 0 to 4, including negative values. Kind 0
            // alone falls past the switch to the RSS import code.
            default: {
                RssFavoritesAdapter rssFavoritesAdapter = (RssFavoritesAdapter)this.owner;
                RecyclerView.ViewHolder viewHolder = (ItemViewHolder)this.extra;
                // The position is read at click time, not at bind time. A null item ends the click
                // with nothing done.
                RssStar rssStar = (RssStar)rssFavoritesAdapter.getItem(viewHolder.getLayoutPosition());
                if (rssStar == null) return;
                rssFavoritesAdapter.callback.openFavorite(rssStar);
                return;
            }
            case 4: {
                CheckSourceConfig checkSourceConfig = (CheckSourceConfig)this.owner;
                CheckSource checkSource = (CheckSource)this.extra;
                String string = String.valueOf(checkSourceConfig.getBinding().editTimeout.getText());
                // A blank timeout shows a toast built from two string resources and leaves the
                // dialog open.
                if (StringsKt.isBlank(string)) {
                    ToastUtils.showToast(checkSourceConfig, checkSourceConfig.getString(2131821894) + checkSourceConfig.getString(2131820734));
                    return;
                }
                // Text that is not numeric makes Long.parseLong throw NumberFormatException, so
                // only digit strings reach the checks. Zero or a negative value shows another
                // toast and keeps the dialog open.
                if (Long.parseLong(string) <= 0) {
                    ToastUtils.showToast(checkSourceConfig, checkSourceConfig.getString(2131821894) + checkSourceConfig.getString(2131821252) + "0" + checkSourceConfig.getString(2131821717));
                    return;
                }
                // The field holds seconds, so 30 is stored as 30000 milliseconds.
                checkSource.setTimeout(Long.parseLong(string) * 1000L);
                checkSource.setCheckSearch(checkSourceConfig.getBinding().checkSearch.isChecked());
                checkSource.setCheckDiscovery(checkSourceConfig.getBinding().checkDiscovery.isChecked());
                checkSource.setCheckInfo(checkSourceConfig.getBinding().checkInfo.isChecked());
                checkSource.setCheckCategory(checkSourceConfig.getBinding().checkCategory.isChecked());
                checkSource.setCheckContent(checkSourceConfig.getBinding().checkContent.isChecked());
                // The config is stored first, then its summary is saved under the "checkSource"
                // preference, and only after both does the dialog close.
                checkSource.putConfig();
                ActivityUtils.putPrefString(checkSourceConfig, "checkSource", checkSource.getSummary());
                checkSourceConfig.dismiss();
                return;
            }
            case 3: {
                ChapterListAdapter chapterListAdapter = (ChapterListAdapter)this.owner;
                RecyclerView.ViewHolder viewHolder = (ItemViewHolder)this.extra;
                BookChapter bookChapterView = (BookChapter)chapterListAdapter.getItem(viewHolder.getLayoutPosition());
                if (bookChapterView == null) return;
                chapterListAdapter.getCallback().onChapterClick(bookChapterView);
                return;
            }
            case 2: {
                BookAdapter bookAdapter = (BookAdapter)this.owner;
                RecyclerView.ViewHolder viewHolder = (ItemViewHolder)this.extra;
                Book book = (Book)bookAdapter.getItem(viewHolder.getLayoutPosition());
                if (book == null) return;
                bookAdapter.callback.openBook(book);
                return;
            }
            case 1: {
                RemoteBookAdapter remoteBookAdapter = (RemoteBookAdapter)this.owner;
                RecyclerView.ViewHolder viewHolder = (ItemViewHolder)this.extra;
                RemoteBook remoteBook = (RemoteBook)remoteBookAdapter.getItem(viewHolder.getLayoutPosition());
                if (remoteBook == null) return;
                // A directory opens through the callback instead of being selected. A book already
                // on the shelf cannot be selected.
                if (remoteBook.isDir()) {
                    remoteBookAdapter.callback.openDir(remoteBook);
                    return;
                }
                if (remoteBook.isOnBookShelf()) return;
                // Each click toggles the book's membership in the selection set.
                if (!remoteBookAdapter.selected.contains(remoteBook)) {
                    remoteBookAdapter.selected.add(remoteBook);
                } else {
                    remoteBookAdapter.selected.remove(remoteBook);
                }
                // Boolean.TRUE goes as the change payload for this one row. updateSelection then
                // tells the callback that the selection changed.
                remoteBookAdapter.notifyItemChanged(viewHolder.getLayoutPosition(), Boolean.TRUE);
                remoteBookAdapter.callback.updateSelection();
                return;
            }
            case 0: 
        }
        ImportRssSourceDialog importRssSourceDialog = (ImportRssSourceDialog)this.owner;
        RecyclerView.ViewHolder viewHolder = (ItemViewHolder)this.extra;
        // Indexes allSources directly by layout position, which assumes the list order matches the
        // rows shown.
        RssSource rssSource = (RssSource)importRssSourceDialog.getViewModel().allSources.get(viewHolder.getLayoutPosition());
        RssSource rssSource2 = rssSource;
        String string = GsonHolder.getGson().toJson(rssSource2);
        String position = String.valueOf(viewHolder.getLayoutPosition());
        // The source is shown as Gson JSON, and the row position is passed as a string as the
        // second argument.
        ActivityUtils.showDialog(importRssSourceDialog, new CodeDialog(string, position));
    }
}
