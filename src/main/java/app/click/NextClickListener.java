/*
 * Dispatches one click to one of six actions chosen by kind, casting target to the screen or
 * dialog that kind needs and checking it is not null before use. Kinds 0 to 4 skip audio forward,
 * reload or refresh book details, update the read menu's visibility, pick a click action and open
 * a font-weight chooser; any other value prefixes a debug search with "++". A target whose type
 * does not match its kind fails with a ClassCastException only when clicked.
 */
package app.click;

import android.content.Context;
import android.view.View;

import com.belmetro.read.model.AudioPlay;
import com.belmetro.read.page.book.audio.AudioPlayActivity;
import com.belmetro.read.page.book.info.BookInfoActivityCopy;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.read.config.ClickActionConfigDialog;
import com.belmetro.read.page.book.read.config.TextFontWeightConverter;
import com.belmetro.read.page.book.source.debug.BookSourceDebugActivity;

import app.book.listeners.BookLoadCallback;

import app.read.config.NextActionConfig;
import app.read.config.FontWeightSelectCallback;

import dialog.DialogHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Click listener shared by several screens; {@code kind} selects the action. */
public final class NextClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick their own case; every other value reaches the default search-debug
     * branch.
     */
    public final int kind;
    public final Object target;

    public NextClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioPlayActivity audioPlayActivity = (AudioPlayActivity) this.target;
                Intrinsics.checkNotNullParameter(audioPlayActivity, "this$0");
                AudioPlay.INSTANCE.next(audioPlayActivity);
                return;
            case 1:
                BookInfoActivityCopy bookInfoActivityCopy = (BookInfoActivityCopy) this.target;
                Intrinsics.checkNotNullParameter(bookInfoActivityCopy, "this$0");
                // When the view model is not loading, the current book value is reloaded with a
                // BookLoadCallback bound to this screen; while a load is already running, the
                // screen's refresh is called instead.
                if (!bookInfoActivityCopy.getViewModel().loading) {
                    bookInfoActivityCopy.getViewModel().loadBook(bookInfoActivityCopy.getViewModel().bookData.getValue(), new BookLoadCallback(bookInfoActivityCopy));
                    return;
                } else {
                    bookInfoActivityCopy.refresh();
                    return;
                }
            case 2:
                ReadMenu readMenu = (ReadMenu) this.target;
                Intrinsics.checkNotNullParameter(readMenu, "this$0");
                ReadMenu.setMenuVisible$default(readMenu, null, 3);
                return;
            case 3:
                ClickActionConfigDialog clickActionConfigDialog = (ClickActionConfigDialog) this.target;
                Intrinsics.checkNotNullParameter(clickActionConfigDialog, "this$0");
                clickActionConfigDialog.selectAction(new NextActionConfig(clickActionConfigDialog, view));
                return;
            case 4:
                TextFontWeightConverter textFontWeightConverter = (TextFontWeightConverter) this.target;
                Intrinsics.checkNotNullParameter(textFontWeightConverter, "this$0");
                Context context = textFontWeightConverter.getContext();
                // The converter's context is checked not null before the alert dialog is built
                // from the resource id, with FontWeightSelectCallback bound to this converter.
                Intrinsics.checkNotNullExpressionValue(context, "context");
                DialogHelper.showAlertDialogResId(context, 2131821873, null, new FontWeightSelectCallback(textFontWeightConverter));
                return;
            default:
                BookSourceDebugActivity bookSourceDebugActivity = (BookSourceDebugActivity) this.target;
                Intrinsics.checkNotNullParameter(bookSourceDebugActivity, "this$0");
                CharSequence query = bookSourceDebugActivity.getSearchView().getQuery();
                // Only a non-blank query longer than two characters is submitted; a null, blank or
                // one- or two-character query is replaced by an unsent "++", so "ab" becomes "++"
                // without a search.
                if (query != null && !StringsKt.isBlank(query) && query.length() > 2) {
                    // When the query does not start with "++", "++" is put in front and the query is
                    // submitted. For example, "abc" becomes "++abc". Otherwise the query is
                    // submitted unchanged.
                    if (!StringsKt.startsWith(query, "++", false)) {
                        bookSourceDebugActivity.getSearchView().setQuery("++" + query, true);
                        return;
                    } else {
                        bookSourceDebugActivity.getSearchView().setQuery(query, true);
                        return;
                    }
                } else {
                    bookSourceDebugActivity.getSearchView().setQuery("++", false);
                    return;
                }
        }
    }
}
