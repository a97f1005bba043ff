/*
 * Dispatches one click to one of six actions chosen by kind, casting target to the screen or
 * dialog that kind needs and checking it is not null first. Kinds 0 to 4 launch the current audio
 * book's URL, search by the book's author, collapse and close a popup, pick a click action and
 * reload a channel list; any other value opens the daily screen.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmetro.read.model.AudioPlay;
import com.belmetro.read.page.book.audio.AudioPlayActivity;
import com.belmetro.read.page.book.info.BookInfoActivityCopy;
import com.belmetro.read.page.book.read.ReadMorePop;
import com.belmetro.read.page.book.read.config.ClickActionConfigDialog;
import com.belmetro.read.page.book.search.SearchActivity;
import com.belmetro.read.page.channel.ChannelInfoActivity;
import com.belmetro.read.page.daily.DailyActivity;
import com.belmetro.read.page.main.mail.MailFragment;
import com.belmetro.read.sql.entities.Book;

import app.read.config.ShortcutActionConfig;

import kotlin.jvm.internal.Intrinsics;

/** Click listener shared by several screens; {@code kind} selects the action. */
public final class ShortcutClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick their own case; every other value opens the daily screen.
     */
    public final int kind;
    public final Object target;

    public ShortcutClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioPlayActivity audioPlayActivity = (AudioPlayActivity) this.target;
                Intrinsics.checkNotNullParameter(audioPlayActivity, "this$0");
                Book book = AudioPlay.INSTANCE.getBook();
                // With no current audio book the click does nothing.
                if (book != null) {
                    audioPlayActivity.launcher.launch(book.getBookUrl());
                    return;
                }
                return;
            case 1:
                BookInfoActivityCopy bookInfoActivityCopy = (BookInfoActivityCopy) this.target;
                Intrinsics.checkNotNullParameter(bookInfoActivityCopy, "this$0");
                Intent intent = new Intent(bookInfoActivityCopy, SearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Book value = bookInfoActivityCopy.getViewModel().bookData.getValue();
                // The author goes in the "key" extra, or null when no book value is loaded, and
                // the search screen is started either way.
                intent.putExtra("key", value != null ? value.getAuthor() : null);
                bookInfoActivityCopy.startActivity(intent);
                return;
            case 2:
                ReadMorePop readMorePop = (ReadMorePop) this.target;
                Intrinsics.checkNotNullParameter(readMorePop, "this$0");
                // The collapse callback runs before the popup is dismissed.
                readMorePop.listener.onCollapse();
                readMorePop.dismiss();
                return;
            case 3:
                ClickActionConfigDialog clickActionConfigDialog = (ClickActionConfigDialog) this.target;
                Intrinsics.checkNotNullParameter(clickActionConfigDialog, "this$0");
                clickActionConfigDialog.selectAction(new ShortcutActionConfig(clickActionConfigDialog, view));
                return;
            case 4:
                ChannelInfoActivity channelInfoActivity = (ChannelInfoActivity) this.target;
                Intrinsics.checkNotNullParameter(channelInfoActivity, "this$0");
                BaseQuickAdapter baseQuickAdapter = channelInfoActivity.adapter;
                // adapter must be set before any click; while it is still null the click throws an
                // uninitialized-property exception instead of reloading.
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.q();
                    // The first page is loaded again.
                    channelInfoActivity.initData();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            default:
                MailFragment mailFragment = (MailFragment) this.target;
                Intrinsics.checkNotNullParameter(mailFragment, "this$0");
                Intent intent2 = new Intent(mailFragment.requireContext(), DailyActivity.class);
                // The daily screen is opened with type 1 and a fixed title string.
                intent2.putExtra("type", 1);
                intent2.putExtra("title", "热门");
                mailFragment.startActivity(intent2);
                return;
        }
    }
}
