/*
 * One click listener runs four actions chosen by the type fixed at construction, casting the
 * Object target to the matching screen. Type 0 opens search prefilled with the current book's
 * name, 1 forwards to the read menu's button handler, 2 enlarges the reading text size, and any
 * other type launches the VIP shop from the bookshelf fragment. A type paired with the wrong
 * target throws ClassCastException.
 */
package app.book.listeners;

import android.content.Intent;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belmetro.read.manage.config.ReadBookConfig;
import com.belmetro.read.page.book.info.BookInfoActivity;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.read.config.ReadStyleDialog2;
import com.belmetro.read.page.book.search.SearchActivity;
import com.belmetro.read.page.main.bookshelf.style1.books.BooksFragment;
import com.belmetro.read.page.vip.VipShopActivity;
import com.belmetro.read.sql.entities.Book;

// Shared click listener; the type chosen at construction selects the screen action.
final public class ReadActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ReadActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0: {
                BookInfoActivity activity = (BookInfoActivity) target;
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Book value = activity.getViewModel().bookData.getValue();
                // With no book data loaded, the "key" extra is put as null and search opens
                // without a prefilled name.
                intent.putExtra("key", value != null ? value.getName() : null);
                activity.startActivity(intent);
                break;
            }
            case 1:
                ReadMenu.onMenuButtonClick((ReadMenu) target);
                break;
            case 2: {
                ReadStyleDialog2 dialog = (ReadStyleDialog2) target;
                ReadBookConfig config = ReadBookConfig.INSTANCE;
                // Each click adds 2, for example 16 becomes 18, with no upper limit checked here.
                config.setTextSize(config.getTextSize() + 2);
                // The "upConfig" event lets subscribers reapply the config; the label then shows
                // the value just stored.
                LiveEventBus.get("upConfig").post(Boolean.TRUE);
                dialog.getBinding().tvTextSize.setText(String.valueOf(config.getTextSize()));
                break;
            }
            default: {
                BooksFragment fragment = (BooksFragment) target;
                // Launching through the fragment's own launcher returns the shop's result to that
                // fragment.
                fragment.vipShopLauncher.launch(new Intent(fragment.getActivity(), VipShopActivity.class));
                break;
            }
        }

    }
}
