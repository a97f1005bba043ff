/*
 * Dispatches one click to one of four actions chosen by kind, casting target to the screen or
 * dialog that kind needs and checking it is not null first. Kinds 0 to 2 toggle audio playback,
 * open the change-source dialog for the loaded book and pick a click action; any other value
 * resubmits the debug search query.
 */
package app.click;

import android.view.View;

import com.belmetro.read.model.AudioPlay;
import com.belmetro.read.page.book.audio.AudioPlayActivity;
import com.belmetro.read.page.book.changesource.ChangeBookSourceDialog;
import com.belmetro.read.page.book.info.BookInfoActivityCopy;
import com.belmetro.read.page.book.read.config.ClickActionConfigDialog;
import com.belmetro.read.page.book.source.debug.BookSourceDebugActivity;
import com.belmetro.read.sql.entities.Book;

import app.ui.DialogUtils;
import app.ui.ToastUtils;

import app.read.config.ToggleActionConfig;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Click listener shared by several screens; {@code kind} selects the action. */
public final class ToggleClickListener implements View.OnClickListener {
    /**
     * Values 0 to 2 pick their own case; every other value reaches the search-debug branch.
     */
    public final int kind;
    public final Object target;

    public ToggleClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioPlayActivity audioPlayActivity = (AudioPlayActivity) this.target;
                Intrinsics.checkNotNullParameter(audioPlayActivity, "this$0");
                AudioPlay audioPlay = AudioPlay.INSTANCE;
                int status = audioPlay.getStatus();
                // Playing audio is paused, paused audio is resumed, and any other status starts
                // play.
                if (status != AudioPlay.PLAY) {
                    if (status != AudioPlay.PAUSE) {
                        audioPlay.play(audioPlayActivity);
                        return;
                    } else {
                        audioPlay.resume(audioPlayActivity);
                        return;
                    }
                } else {
                    audioPlay.pause(audioPlayActivity);
                    return;
                }
            case 1:
                BookInfoActivityCopy bookInfoActivityCopy = (BookInfoActivityCopy) this.target;
                Intrinsics.checkNotNullParameter(bookInfoActivityCopy, "this$0");
                Book value = bookInfoActivityCopy.getViewModel().bookData.getValue();
                // unit stays null when no book is loaded, which routes to the toast instead of the
                // dialog.
                Unit unit = null;
                if (value != null) {
                    // The dialog is built from the book's name and author.
                    DialogUtils.showDialogFragment(bookInfoActivityCopy, new ChangeBookSourceDialog(value.getName(), value.getAuthor()));
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    ToastUtils.showToast(bookInfoActivityCopy, "Book is null");
                    return;
                }
                return;
            case 2:
                ClickActionConfigDialog clickActionConfigDialog = (ClickActionConfigDialog) this.target;
                Intrinsics.checkNotNullParameter(clickActionConfigDialog, "this$0");
                clickActionConfigDialog.selectAction(new ToggleActionConfig(clickActionConfigDialog, view));
                return;
            default:
                BookSourceDebugActivity bookSourceDebugActivity = (BookSourceDebugActivity) this.target;
                Intrinsics.checkNotNullParameter(bookSourceDebugActivity, "this$0");
                CharSequence query = bookSourceDebugActivity.getSearchView().getQuery();
                // Unlike the other listeners' search branches, any non-blank query is resubmitted
                // as it stands with no length check or prefix; a null or blank query leaves the
                // search view untouched.
                if (query != null && !StringsKt.isBlank(query)) {
                    bookSourceDebugActivity.getSearchView().setQuery(bookSourceDebugActivity.getSearchView().getQuery(), true);
                    return;
                }
                return;
        }
    }
}
