/*
 * On click, looks up the TXT TOC rule at the row's current position, converts it to JSON with the
 * shared Gson instance, and shows it in a CodeDialog with the position as the second argument.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityUtils;
import app.ui.GsonHolder;
import com.google.gson.Gson;
import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.page.association.ImportTxtTocRuleDialog;
import com.belmetro.read.page.widget.dialog.CodeDialog;
import com.belmetro.read.sql.entities.TxtTocRule;

/**
 * Shows the JSON of a rule in the ImportTxtTocRuleDialog list.
 */
public final class RuleShareClickListener implements android.view.View.OnClickListener {
    public final ImportTxtTocRuleDialog dialog;
    public final ItemViewHolder holder;

    public RuleShareClickListener(ImportTxtTocRuleDialog dialog, ItemViewHolder holder) {
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ImportTxtTocRuleDialog dialog = this.dialog;
        RecyclerView.ViewHolder holder = this.holder;
        // The position is read at click time, so it follows rows that have moved since binding; a
        // position outside allSources throws.
        Object obj = dialog.getViewModel().allSources.get(holder.getLayoutPosition());
        TxtTocRule txtTocRule = (TxtTocRule) obj;
        Gson gson = GsonHolder.getGson();
        String json = gson.toJson(txtTocRule);
        // The position is read again here and passed as a decimal string.
        String valueOf = String.valueOf(holder.getLayoutPosition());
        ActivityUtils.showDialog(dialog, new CodeDialog(json, valueOf));
    }

}
