/*
 * Click handler for two kinds of recycler adapter, with the int kind choosing the branch. Kind 0
 * treats the adapter as a chapter table-of-contents adapter and reports the clicked chapter, plus
 * the URL of the row after it, to the adapter's callback. Any other kind treats the adapter as the
 * speak-engine adapter and deletes the clicked HttpTTS row from the app database. The holder's
 * layout position is read at click time to find the item.
 */
package app.changesource;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.base.adapter.RecyclerAdapter;
import com.belmetro.read.page.book.changesource.ChangeChapterTocAdapter;
import com.belmetro.read.page.book.read.config.SpeakEngineDialog;
import com.belmetro.read.sql.AppDatabaseKt;
import com.belmetro.read.sql.entities.BookChapter;
import com.belmetro.read.sql.entities.HttpTTS;

public final class AdapterClickListener implements View.OnClickListener {

    public final RecyclerAdapter adapter;
    public final ItemViewHolder holder;
    /**
     * 0 selects the chapter branch and any other value selects the delete branch, so the adapter
     * passed in must match the kind or the cast in onClick throws ClassCastException.
     */
    public final int kind;

    public AdapterClickListener(RecyclerAdapter adapter, ItemViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChangeChapterTocAdapter adapter = (ChangeChapterTocAdapter) this.adapter;
                RecyclerView.ViewHolder holder = this.holder;


                BookChapter item = (BookChapter) adapter.getItem(holder.getLayoutPosition());
                if (item != null) {
                    ChangeChapterTocAdapter.CallBack callback = adapter.callBack;
                    // Reads position + 1 to pass along the following chapter's URL: a click on row
                    // 4 reads item 5, and a null result sends a null URL.
                    BookChapter nextItem = (BookChapter) adapter.getItem(holder.getLayoutPosition() + 1);
                    callback.clickChapter(item, nextItem != null ? nextItem.getUrl() : null);
                    return;
                }
                return;

            default:
                SpeakEngineDialog.Adapter engineAdapter = (SpeakEngineDialog.Adapter) this.adapter;
                RecyclerView.ViewHolder engineHolder = this.holder;
                HttpTTS tts = (HttpTTS) engineAdapter.getItem(engineHolder.getLayoutPosition());
                if (tts != null) {
                    // Only the database row is deleted here; the adapter's list is not touched in
                    // this method.
                    AppDatabaseKt.getAppDb().getHttpTTSDao().delete(tts);
                }
        }
    }

}
