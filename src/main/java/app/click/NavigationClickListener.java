/*
 * Dispatches one click to one of seven screen actions chosen by kind, with target holding the
 * screen or dialog that action works on. Each branch casts target to the type its kind needs and
 * checks it is not null before acting, so a listener built with a mismatched pair fails only when
 * clicked. The actions step audio back, reload the explore list, open a group picker, refresh and
 * close a popup, pick a click action, prefix a debug search with "--", or open a channel screen.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belmetro.read.model.AudioPlay;
import com.belmetro.read.page.book.audio.AudioPlayActivity;
import com.belmetro.read.page.book.explore.ExploreShowActivity;
import com.belmetro.read.page.book.group.GroupSelectDialog;
import com.belmetro.read.page.book.info.BookInfoActivityCopy;
import com.belmetro.read.page.book.read.ReadMorePop;
import com.belmetro.read.page.book.read.config.ClickActionConfigDialog;
import com.belmetro.read.page.book.source.debug.BookSourceDebugActivity;
import com.belmetro.read.page.channel.ChannelActivity;
import com.belmetro.read.page.main.mail.MailFragment;
import com.belmetro.read.page.widget.recycler.LoadMoreView;
import com.belmetro.read.sql.entities.Book;

import app.ui.DialogUtils;
import app.ui.ToastUtils;

import app.read.config.NavigationActionConfig;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Click listener shared by several screens; {@code kind} selects the action. */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 select the matching case; every other value, negative ones included, falls to
     * the default branch that opens the channel screen.
     */
    public final int kind;
    /**
     * Held as Object and cast on each click, so its runtime type must match what kind expects or a
     * ClassCastException is thrown at click time.
     */
    public final Object target;

    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioPlayActivity audioPlayActivity = (AudioPlayActivity) this.target;
                Intrinsics.checkNotNullParameter(audioPlayActivity, "this$0");
                AudioPlay.INSTANCE.prev(audioPlayActivity);
                return;
            case 1:
                ExploreShowActivity exploreShowActivity = (ExploreShowActivity) this.target;
                Intrinsics.checkNotNullParameter(exploreShowActivity, "this$0");
                // A click while more items are loading is ignored. Otherwise the load-more view's
                // error text is cleared and hasMore set to true before loadComplete, so the view
                // is reset before refreshData starts a new load.
                if (!exploreShowActivity.getLoadMoreView().isLoadingMore) {
                    LoadMoreView loadMoreView = exploreShowActivity.getLoadMoreView();
                    loadMoreView.errorMessage = "";
                    loadMoreView.hasMore = true;
                    loadMoreView.loadComplete();
                    exploreShowActivity.refreshData();
                    return;
                }
                return;
            case 2:
                BookInfoActivityCopy bookInfoActivityCopy = (BookInfoActivityCopy) this.target;
                Intrinsics.checkNotNullParameter(bookInfoActivityCopy, "this$0");
                Book value = bookInfoActivityCopy.getViewModel().bookData.getValue();
                // unit stays null when no book is loaded, and that null is what sends control to
                // the toast below instead of the dialog.
                Unit unit = null;
                if (value != null) {
                    long group = value.getGroup();
                    GroupSelectDialog groupSelectDialog = new GroupSelectDialog();
                    Bundle bundle = new Bundle();
                    // The dialog receives the book's current group id together with
                    // GroupSelectDialog.REQUEST_CODE as its arguments.
                    bundle.putLong("groupId", group);
                    bundle.putInt("requestCode", GroupSelectDialog.REQUEST_CODE);
                    groupSelectDialog.setArguments(bundle);
                    DialogUtils.showDialogFragment(bookInfoActivityCopy, groupSelectDialog);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    ToastUtils.showToast(bookInfoActivityCopy, "Book is null");
                    return;
                }
                return;
            case 3:
                ReadMorePop readMorePop = (ReadMorePop) this.target;
                Intrinsics.checkNotNullParameter(readMorePop, "this$0");
                // The refresh callback runs before the popup is dismissed.
                readMorePop.listener.onRefresh();
                readMorePop.dismiss();
                return;
            case 4:
                ClickActionConfigDialog clickActionConfigDialog = (ClickActionConfigDialog) this.target;
                Intrinsics.checkNotNullParameter(clickActionConfigDialog, "this$0");
                clickActionConfigDialog.selectAction(new NavigationActionConfig(clickActionConfigDialog, view));
                return;
            case 5:
                BookSourceDebugActivity bookSourceDebugActivity = (BookSourceDebugActivity) this.target;
                Intrinsics.checkNotNullParameter(bookSourceDebugActivity, "this$0");
                CharSequence query = bookSourceDebugActivity.getSearchView().getQuery();
                // Only a non-blank query of three or more characters is submitted; anything
                // shorter, null or blank is replaced by "--" without submitting, so "ab" becomes
                // an unsent "--".
                if (query != null && !StringsKt.isBlank(query) && query.length() > 2) {
                    // When the query does not start with "--", "--" is put in front and the query is
                    // submitted. For example, "abc" becomes "--abc". Otherwise the query is
                    // submitted unchanged.
                    if (!StringsKt.startsWith(query, "--", false)) {
                        bookSourceDebugActivity.getSearchView().setQuery("--" + query, true);
                        return;
                    } else {
                        bookSourceDebugActivity.getSearchView().setQuery(query, true);
                        return;
                    }
                } else {
                    bookSourceDebugActivity.getSearchView().setQuery("--", false);
                    return;
                }
            default:
                MailFragment mailFragment = (MailFragment) this.target;
                Intrinsics.checkNotNullParameter(mailFragment, "this$0");
                Context requireContext = mailFragment.requireContext();
                mailFragment.startActivity(new Intent(requireContext, ChannelActivity.class));
                return;
        }
    }
}
