/*
 * Maps a click to one of four actions by the action code and casts the shared target to the type
 * that action needs. The actions close an RSS import dialog, pass the click to a search menu, show
 * a rating dialog from a fragment, or ask an article list to load more.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belmetro.read.dialog.RateDialog;
import com.belmetro.read.page.association.ImportRssSourceDialog;
import com.belmetro.read.page.book.read.SearchMenu;
import com.belmetro.read.page.main.my.MineFragment;
import com.belmetro.read.page.rss.article.RssArticlesFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener2 implements View.OnClickListener {

    public final int action;

    /**
     * ImportRssSourceDialog, SearchMenu or MineFragment for codes 0 to 2, and RssArticlesFragment
     * for any other code.
     */
    public final Object target;

    public MultiActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ImportRssSourceDialog importRssSourceDialog = (ImportRssSourceDialog) this.target;
                Intrinsics.checkNotNullParameter(importRssSourceDialog, "this$0");
                // dismissAllowingStateLoss closes the dialog even after its state has been saved,
                // a case in which a plain dismiss would throw.
                importRssSourceDialog.dismissAllowingStateLoss();
                break;
            case 1:
                SearchMenu.onMenuItemClick((SearchMenu) this.target);
                break;
            case 2:
                MineFragment mineFragment = (MineFragment) this.target;
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                RateDialog rateDialog = new RateDialog();
                FragmentManager childFragmentManager = mineFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // The rating dialog is shown through the child fragment manager under the tag
                // "AppDialog", which ties it to this fragment.
                rateDialog.show(childFragmentManager, "AppDialog");
                break;
            default:
                RssArticlesFragment rssArticlesFragment = (RssArticlesFragment) this.target;
                Intrinsics.checkNotNullParameter(rssArticlesFragment, "this$0");
                // Skipping the call while a load is running stops repeated taps from starting
                // overlapping loads.
                if (!rssArticlesFragment.getViewModel().isLoading) {
                    rssArticlesFragment.loadMore();
                    break;
                }
                break;
        }
    }
}
