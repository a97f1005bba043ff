/*
 * Handles clicks for five actions chosen by kind, casting target to the type each needs. Kind 0
 * toggles select-all for the RSS import list. Kind 1 exits the search menu, and kind 2 opens the
 * read-aloud settings dialog. Kind 3 keeps a source check option enabled, and any other kind shows
 * a multi-item cache-clearing list from the fragment.
 */
package app.listeners;

import androidx.fragment.app.FragmentActivity;

import app.mine.ClearCacheClickListener;
import app.ui.dialog.ListDialog;
import com.belmetro.read.databinding.DialogCheckSourceConfigBinding;
import com.belmetro.read.page.association.ImportRssSourceDialog;
import com.belmetro.read.page.book.read.SearchMenu;
import com.belmetro.read.page.book.read.config.ReadAloudConfigDialog;
import com.belmetro.read.page.book.read.config.ReadAloudDialog;
import com.belmetro.read.page.main.my.MineFragment;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;

/**
 * Click listener shared by several screens; {@code kind} selects the action
 * performed on {@code target}.
 */
public final class ToggleActionClickListener implements android.view.View.OnClickListener {
    /**
     * Values 0 to 3 pick a specific branch, and any other value falls to the default, which
     * expects a MineFragment.
     */
    public final int kind;
    public final Object target;

    public ToggleActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0: {
                final ImportRssSourceDialog importRssSourceDialog = (ImportRssSourceDialog) this.target;
                final Iterator<Boolean> iterator = importRssSourceDialog.getViewModel().selectStatus.iterator();
                // true when every source is currently selected
                boolean allSelected;
                // Stops at the first false; [true, false, true] gives false, and an empty list
                // gives true.
                while (true) {
                    if (!iterator.hasNext()) {
                        allSelected = true;
                        break;
                    }
                    if (!iterator.next()) {
                        allSelected = false;
                        break;
                    }
                }
                // Second pass sets every entry to !allSelected. If all were selected, none
                // are after this; otherwise all become selected.
                final Iterator<Boolean> setIterator = importRssSourceDialog.getViewModel().selectStatus.iterator();
                int index = 0;
                while (setIterator.hasNext()) {
                    final int next = index + 1;
                    // The index goes negative only after int overflow, in which case
                    // throwIndexOverflow throws, so the following throw null is never reached.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    final boolean newState = !allSelected;
                    // Only entries that differ from the new state are written, so entries already
                    // matching are left alone.
                    if (setIterator.next() != newState) {
                        importRssSourceDialog.getViewModel().selectStatus.set(index, newState);
                    }
                    index = next;
                }
                ((ImportRssSourceDialog.SourcesAdapter) importRssSourceDialog.adapterDelegate.getValue()).notifyDataSetChanged();
                importRssSourceDialog.updateSelectState();
                break;
            }
            case 1: {
                final SearchMenu searchMenu = (SearchMenu) this.target;
                SearchMenu.onExitClick(searchMenu);
                return;
            }
            case 2: {
                final ReadAloudDialog readAloudDialog = (ReadAloudDialog) this.target;
                // Shown through the child fragment manager under the tag readAloudConfigDialog.
                new ReadAloudConfigDialog().show(readAloudDialog.getChildFragmentManager(), "readAloudConfigDialog");
                break;
            }
            case 3: {
                final DialogCheckSourceConfigBinding dialogCheckSourceConfigBinding = (DialogCheckSourceConfigBinding) this.target;
                // keep at least one of the two options checked
                if (!dialogCheckSourceConfigBinding.checkDiscovery.isChecked() && !dialogCheckSourceConfigBinding.checkSearch.isChecked()) {
                    // For example, unchecking search while discovery is off turns search back on.
                    dialogCheckSourceConfigBinding.checkSearch.setChecked(true);
                    break;
                }
                break;
            }
            default: {
                final MineFragment mineFragment = (MineFragment) this.target;
                final FragmentActivity requireActivity = mineFragment.requireActivity();
                final ListDialog listDialog = new ListDialog(requireActivity);
                // R.string.clear_cache
                listDialog.setTitleText(mineFragment.getString(2131820774));
                final String[] items = new String[3];
                // R.string.clear_cache
                items[0] = mineFragment.getString(2131820774);
                // R.string.clear_book
                items[1] = mineFragment.getString(2131820772);
                // R.string.clear_download
                items[2] = mineFragment.getString(2131820777);
                listDialog.setItems(items);
                listDialog.options.choiceMode = 3;
                // The first item, the clear-cache option, starts checked.
                listDialog.setCheckedItem(0);
                // The listener is built with the fragment and handles the taps on the list items.
                listDialog.itemClickListener = new ClearCacheClickListener(mineFragment);
                listDialog.show();
                break;
            }
        }
    }

}
