/*
 * Click handler that launches BookmarkDialog.DeleteBookmark on the dialog for one bookmark and its
 * row position. Both values are fixed when the listener is built, so each row needs its own
 * listener.
 */
package app.click2;

import android.view.View;

import com.belmetro.read.page.book.bookmark.BookmarkDialog;
import com.belmetro.read.sql.entities.Bookmark;

import app.coroutines.Builders;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkDeleteListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        BookmarkDialog dialog = this.dialog;
        int position = this.position;
        Bookmark bookmark = this.bookmark;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Builders.launch(dialog, null,null,new BookmarkDialog.DeleteBookmark(dialog, position, bookmark, null),3);
    }

    public final BookmarkDialog dialog;
    public final int position;
    public final Bookmark bookmark;

    public BookmarkDeleteListener(BookmarkDialog dialog, int position, Bookmark bookmark) {
        this.dialog = dialog;
        this.position = position;
        this.bookmark = bookmark;
    }
}
