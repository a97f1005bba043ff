/*
 * Applies a tapped background from the background list to the current reading config and
 * broadcasts the change.
 */
package app.read.config;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.manage.config.ReadBookConfig;
import com.belmetro.read.page.book.read.config.BgAdapter;

public final class BgItemClickListener implements View.OnClickListener {
    public final BgAdapter adapter;
    public final ItemViewHolder holder;

    public BgItemClickListener(BgAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // getItemOrNull gives null when the holder's position no longer maps to an item, for
        // example while the row is being removed; then nothing is changed.
        String bg = (String) this.adapter.getItemOrNull(this.holder.getLayoutPosition());
        if (bg != null) {
            ReadBookConfig.INSTANCE.getDurConfig().setCurBg(1, bg);
            // Posting on upConfig lets subscribers reload the reading style after the background
            // is stored.
            LiveEventBus.get("upConfig").post(Boolean.FALSE);
        }
    }
}
