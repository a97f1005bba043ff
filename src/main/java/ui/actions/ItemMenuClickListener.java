/*
 * Handles clicks on row controls in three lists, chosen by kind. Kind 0 opens a GroupEditDialog
 * for a group in GroupSelectDialog. Kind 1 shows a popup menu for a row in the book source list.
 * Any other kind passes a chosen icon entry to an IconDialog's onChanged function. Each case reads
 * the row item from its adapter at the holder's layout position at click time. The three-argument
 * constructor sets kind to 2 for the icon case.
 */
package ui.actions;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.databinding.ItemBookSourceBinding;
import com.belmetro.read.page.book.group.GroupEditDialog;
import com.belmetro.read.page.book.group.GroupSelectDialog;
import com.belmetro.read.page.book.source.manage.BookSourceAdapter;
import com.belmetro.read.sql.entities.BookGroup;
import com.belmetro.read.sql.entities.BookSource;
import com.belmetro.read.third.prefs.IconListPreference;

import sourcemenu.SourceMenuListener;

import text.StringChecks;

import app.ui.ActivityUtils;

public final class ItemMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final ItemViewHolder holder;
    public final Object extra;

    /**
     * For kind 0, owner is the GroupSelectDialog and extra is its adapter; for kind 1, owner is
     * the BookSourceAdapter and extra is the row binding.
     */
    public ItemMenuClickListener(Object owner,
                                 Object extra,
                                 ItemViewHolder holder,
                                 int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0: {
                GroupSelectDialog dialog = (GroupSelectDialog) owner;
                GroupSelectDialog.GroupAdapter adapter = (GroupSelectDialog.GroupAdapter) extra;

                // The group at the clicked position is given to a new GroupEditDialog shown from
                // the select dialog.
                BookGroup group = (BookGroup) adapter.getItem(holder.getLayoutPosition());
                ActivityUtils.showDialog(dialog, new GroupEditDialog(group));
                break;
            }
            case 1: {
                BookSourceAdapter adapter = (BookSourceAdapter) owner;
                ItemBookSourceBinding binding = (ItemBookSourceBinding) extra;

                View ivMenuMore = binding.ivMenuMore;
                BookSource source = (BookSource) adapter.getItem(holder.getLayoutPosition());
                // If no source is found at that position, no menu is shown.
                if (source == null) {
                    break;
                }
                // The popup is anchored to the row's more icon, and its items are looked up by
                // resource id after inflation.
                PopupMenu popupMenu = new PopupMenu(adapter.context, ivMenuMore);
                popupMenu.inflate(2131558419);
                Menu menu = popupMenu.getMenu();
                MenuItem exploreItem = menu.findItem(2131297014);
                String exploreUrl = source.getExploreUrl();
                // The explore item is hidden only for a null or empty URL, so a URL of just spaces
                // still shows it; otherwise its title depends on whether explore is enabled.
                if (exploreUrl == null || exploreUrl.length() == 0) {
                    exploreItem.setVisible(false);
                } else if (source.getEnabledExplore()) {
                    exploreItem.setTitle(2131820900);
                } else {
                    exploreItem.setTitle(2131820952);
                }
                MenuItem loginItem = popupMenu.getMenu().findItem(2131297055);
                String loginUrl = source.getLoginUrl();
                // The login item is visible only when the login URL is non-null and not blank.
                loginItem.setVisible(!(loginUrl == null || StringChecks.isBlank(loginUrl)));
                // The menu listener gets both the adapter and this row's source, so a choice acts
                // on that source.
                popupMenu.setOnMenuItemClickListener(new SourceMenuListener(adapter, source));
                popupMenu.show();
                break;
            }
            default: {
                IconListPreference.IconDialog.Adapter adapter = (IconListPreference.IconDialog.Adapter) owner;
                IconListPreference.IconDialog dialog = (IconListPreference.IconDialog) extra;

                // A null entry or a null onChanged does nothing; otherwise onChanged receives the
                // entry as a String.
                CharSequence entry = (CharSequence) adapter.getItem(holder.getLayoutPosition());
                if (entry != null) {
                    kotlin.jvm.functions.Function1 onChanged = dialog.onChanged;
                    if (onChanged != null) {
                        onChanged.invoke(entry.toString());
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets kind to 2, which reaches the default case; note the argument order owner, holder,
     * extra, unlike the general constructor's owner, extra, holder.
     */
    public ItemMenuClickListener(IconListPreference.IconDialog.Adapter owner,
                                 ItemViewHolder holder,
                                 IconListPreference.IconDialog extra) {
        this.kind = 2;
        this.owner = owner;
        this.holder = holder;
        this.extra = extra;
    }
}
