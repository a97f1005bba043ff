package ui.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.page.book.group.GroupEditDialog;
import com.belmetro.read.page.book.group.GroupManageDialog;
import com.belmetro.read.page.vip.GoodsAdapter;
import com.belmetro.read.sql.entities.BookGroup;
import com.weldera.common.utils.VBViewHolder;

import app.ui.ActivityUtils;

/**
 * Handles row clicks for two adapters. Kind 0 opens a GroupEditDialog for the clicked group over a
 * GroupManageDialog. Any other kind passes the row's SkuDetails to the GoodsAdapter callback's
 * onPurchase. What item and holder hold depends on kind, as the casts show.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final Object holder;

    public ItemClickListener(RecyclerView.Adapter adapter, Object item, Object holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0: {
                // In kind 0 the item field carries the ItemViewHolder and the holder field carries
                // the GroupManageDialog, the reverse of what their names suggest; the group is
                // read at the current layout position, and a null group opens nothing.
                GroupManageDialog.GroupAdapter groupAdapter = (GroupManageDialog.GroupAdapter) adapter;
                ItemViewHolder itemViewHolder = (ItemViewHolder) item;
                GroupManageDialog dialog = (GroupManageDialog) holder;

                BookGroup group = (BookGroup) groupAdapter.getItem(itemViewHolder.getLayoutPosition());
                if (group != null) {
                    ActivityUtils.showDialog(dialog, new GroupEditDialog(group));
                }
                break;
            }
            default: {
                GoodsAdapter goodsAdapter = (GoodsAdapter) adapter;
                // Here item is the SkuDetails captured when the listener was built, so the
                // purchase is for that product whatever the row's position is now.
                SkuDetails data = (SkuDetails) item;
                VBViewHolder holder = (VBViewHolder) this.holder;

                GoodsAdapter.Callback callback = goodsAdapter.getCallback();
                holder.getLayoutPosition();
                callback.onPurchase(data);
                break;
            }

        }
    }
}
