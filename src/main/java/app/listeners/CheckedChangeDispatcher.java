/*
 * Handles checkbox changes for two lists and acts only on changes made by a user press. Kind 0
 * stores the new checked state at the row's position in the TXT TOC rule dialog's selection list
 * and refreshes its select state. Any other kind makes the row's BookSource the adapter's selected
 * source when checked, then posts an adapter refresh.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.book.search.SearchScopeAdapterRunnable;
import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.page.association.ImportTxtTocRuleDialog;
import com.belmetro.read.page.book.search.SearchScopeDialog;
import com.belmetro.read.sql.entities.BookSource;

/**
 * Checkbox listener shared by several lists; {@code kind} selects the action
 * performed with {@code target} and {@code extra}.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kind 0 expects an ImportTxtTocRuleDialog and an ItemViewHolder, while any other value
     * expects a SearchScopeDialog adapter and a BookSource.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public CheckedChangeDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                ImportTxtTocRuleDialog dialog = (ImportTxtTocRuleDialog) this.target;
                RecyclerView.ViewHolder holder = (ItemViewHolder) this.extra;
                // isPressed filters out changes made by setChecked calls, such as those made while
                // rows are bound, so only a user's tap updates the stored state.
                if (compoundButton.isPressed()) {
                    // The holder's current layout position indexes selectStatus, so that list must
                    // follow the same order as the rows.
                    dialog.getViewModel().selectStatus.set(holder.getLayoutPosition(), isChecked);
                    dialog.updateSelectState();
                    break;
                }
                break;
            }
            default: {
                SearchScopeDialog.RecyclerAdapter recyclerAdapter = (SearchScopeDialog.RecyclerAdapter) this.target;
                BookSource bookSource = (BookSource) this.extra;
                if (compoundButton.isPressed()) {
                    // Unchecking a row leaves selectedSource unchanged, but the refresh runnable
                    // is still posted.
                    if (isChecked) {
                        recyclerAdapter.selectedSource = bookSource;
                    }
                    // Posting defers the refresh to the view's message queue, so it runs after
                    // this callback has returned.
                    compoundButton.post(new SearchScopeAdapterRunnable(recyclerAdapter, 0));
                    break;
                }
                break;
            }
        }
    }

}
