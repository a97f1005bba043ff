/*
 * Copies the edited book text and content from the dialog's two text fields into the bookmark. It
 * then launches SaveBookmark on the dialog to store the bookmark at its row position.
 */
package app.click2;

import android.text.Editable;
import android.view.View;

import com.belmetro.read.databinding.DialogBookmarkBinding;
import com.belmetro.read.page.book.bookmark.BookmarkDialog;
import com.belmetro.read.sql.entities.Bookmark;

import app.coroutines.Builders;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkSaveListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Bookmark bookmark = this.bookmark;
        DialogBookmarkBinding binding = this.binding;
        BookmarkDialog dialog = this.dialog;
        int position = this.position;
        Intrinsics.checkNotNullParameter(binding, "$this_run");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The empty string is the fallback for both fields, so a field with no Editable clears
        // that bookmark property rather than setting it to null.
        String str = "";
        Editable text = binding.editBookText.getText();
        String str2 = null;
        String obj = text == null ? null : text.toString();
        if (obj == null) {
            obj = str;
        }
        // obj was read before str can be reassigned below, so the book text keeps its own
        // fallback.
        bookmark.setBookText(obj);
        Editable text2 = binding.editContent.getText();
        if (text2 != null) {
            str2 = text2.toString();
        }
        if (str2 != null) {
            // str is still empty when the content field had no text, so it is only overwritten by
            // real content.
            str = str2;
        }
        bookmark.setContent(str);
        // The save launches only after both setters, so it sees both edited values.
        Builders.launch(dialog, null, null, new BookmarkDialog.SaveBookmark(dialog, position, bookmark, null), 3);
    }

    public final Bookmark bookmark;
    public final DialogBookmarkBinding binding;
    public final BookmarkDialog dialog;
    public final int position;

    public BookmarkSaveListener(Bookmark bookmark, DialogBookmarkBinding binding, BookmarkDialog dialog, int position) {
        this.bookmark = bookmark;
        this.binding = binding;
        this.dialog = dialog;
        this.position = position;
    }
}
