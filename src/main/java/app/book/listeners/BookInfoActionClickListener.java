/*
 * One click listener serves four screens. The int type fixed at construction picks the action and
 * the class the stored target is cast to, so type and target must match or onClick throws
 * ClassCastException. Type 0 adds the book to the bookshelf or removes it, type 1 opens the
 * click-action selector, type 2 submits the debug preset text as a search, and any other type
 * dismisses the URL option dialog.
 */
package app.book.listeners;

import android.view.View;

import com.belmetro.read.base.BaseViewModel;
import com.belmetro.read.page.book.info.BookInfoActivityCopy;
import com.belmetro.read.page.book.info.BookInfoViewModel;
import com.belmetro.read.page.book.read.config.ClickActionConfigDialog;
import com.belmetro.read.page.book.source.debug.BookSourceDebugActivity;
import com.belmetro.read.sql.entities.Book;

import books.BookExtensions;

import dialog.DialogHelper;

import coroutine.LaunchJob;

import app.read.config.ClickActionCallback;

import app.ui.dialog.UrlOptionEditDialog;

// Shared click listener; the type chosen at construction selects the screen action.
final public class BookInfoActionClickListener implements View.OnClickListener {
	/**
	 * Held only as a common supertype; each case casts it to its concrete screen class.
	 */
	public final View.OnCreateContextMenuListener target;
	public final int type;

	public BookInfoActionClickListener(View.OnCreateContextMenuListener target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {

		switch (type) {
			case 0: {
				BookInfoActivityCopy activity = (BookInfoActivityCopy) target;
				// Whether the book is already on the shelf decides if this click removes or adds
				// it.
				if (activity.getViewModel().inBookshelf) {
					Book value = activity.getViewModel().bookData.getValue();
					if (value != null) {
						// Local books ask for confirmation first.
						if (BookExtensions.isLocalBook(value)) {
							DialogHelper.showAlertDialogResId(activity, 2131821844, 2131821846, new DeleteLocalBookAlert(activity));
						} else {
							// Non-local books are removed at once, and BookDeletedCallback
							// receives the outcome.
							BookInfoViewModel.deleteBook(activity.getViewModel(), new BookDeletedCallback(activity), 1);
						}
					}
				} else {
					BookInfoViewModel model = activity.getViewModel();
					BookAddedCallback onAdded = new BookAddedCallback(activity);
					// Adding runs AddToBookshelfBlock through the view model's execute, and the
					// returned job's success callback wraps BookAddedCallback, so the activity is
					// told only once the block succeeds.
					LaunchJob job = BaseViewModel.execute(model, null, null, new AddToBookshelfBlock(model, null), 3);
					AddToBookshelfSuccessBlock successBlock = new AddToBookshelfSuccessBlock(onAdded, null);
					job.successCallback = new LaunchJob.Callback<>(null, successBlock);
				}
				break;
			}
			case 1: {
				ClickActionConfigDialog dialog = (ClickActionConfigDialog) target;
				dialog.showActionSelector(new ClickActionCallback(dialog, view));
				break;
			}
			case 2: {
				BookSourceDebugActivity activity = (BookSourceDebugActivity) target;
				// Passing true submits the query as well as placing it in the search view.
				activity.getSearchView().setQuery(activity.getBinding().textPreset.getText(), true);
				break;
			}
			default: {
				UrlOptionEditDialog dialog = (UrlOptionEditDialog) target;
				dialog.dismiss();
				break;
			}
		}

	}
}
