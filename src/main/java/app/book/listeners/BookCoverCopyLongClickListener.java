/*
 * Long-pressing the book cover on the copy book-info screen opens a photo dialog of the current
 * book's display cover, read from the activity's view model.
 */
package app.book.listeners;

import android.view.View;

import com.belmetro.read.page.book.info.BookInfoActivityCopy;
import com.belmetro.read.page.widget.dialog.PhotoDialog;
import com.belmetro.read.sql.entities.Book;

import app.ui.DialogUtils;

public final class BookCoverCopyLongClickListener implements
		View.OnLongClickListener {
	public final BookInfoActivityCopy activity;

	@Override
	public final boolean onLongClick(View view) {
		// Nothing opens while the book data is unset or the book has no display cover.
		Book value = activity.getViewModel().bookData.getValue();
		if (value != null) {
			String displayCover = value.getDisplayCover();
			if (displayCover != null) {
				DialogUtils.showDialogFragment(activity, new PhotoDialog(displayCover, null));
			}
		}
		// Returning true consumes the long press even when no dialog was shown.
		return true;
	}

	public BookCoverCopyLongClickListener(BookInfoActivityCopy activity) {
		this.activity = activity;
	}
}
