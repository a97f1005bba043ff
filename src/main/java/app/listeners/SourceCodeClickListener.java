/*
 * Opens a code dialog that shows the tapped row's book source as JSON. The row's layout position
 * picks the source from the view model's list, Gson serialises it, and the dialog is shown from
 * the import dialog.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.page.association.ImportBookSourceDialog;
import com.belmetro.read.page.widget.dialog.CodeDialog;
import com.belmetro.read.sql.entities.BookSource;

import app.ui.ActivityUtils;
import app.ui.GsonHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SourceCodeClickListener implements View.OnClickListener {

    public final ImportBookSourceDialog dialog;

    public final ItemViewHolder holder;

    public SourceCodeClickListener(ImportBookSourceDialog importBookSourceDialog, ItemViewHolder itemViewHolder) {
        this.dialog = importBookSourceDialog;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ImportBookSourceDialog importBookSourceDialog = this.dialog;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(importBookSourceDialog, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // The layout position must be a valid index into allSources, which keeps the same order as
        // the displayed rows.
        Object source = importBookSourceDialog.getViewModel().allSources.get(viewHolder.getLayoutPosition());
        Intrinsics.checkNotNullExpressionValue(source, "viewModel.allSources[holder.layoutPosition]");
        BookSource bookSource2 = (BookSource) source;
        Object companion = CodeDialog.Companion;
        String strJson = GsonHolder.getGson().toJson(bookSource2);
        Intrinsics.checkNotNullExpressionValue(strJson, "GSON.toJson(source)");
        // The row index travels as text next to the JSON, so row 3 is passed as "3".
        String position = String.valueOf(viewHolder.getLayoutPosition());
        ActivityUtils.showDialog(importBookSourceDialog, new CodeDialog(strJson, position));
    }
}
