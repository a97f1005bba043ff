/*
 * Opens the HTTP TTS edit dialog for the engine row that was tapped, passing the engine id as the
 * "id" argument. The new dialog is shown from the speak engine dialog through
 * ActivityUtils.showDialog.
 */
package app.read.config;

import android.os.Bundle;
import android.view.View;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.page.book.read.config.HttpTtsEditDialog;
import com.belmetro.read.page.book.read.config.SpeakEngineDialog;
import com.belmetro.read.sql.entities.HttpTTS;

import app.ui.ActivityUtils;

public final class EditTtsClickListener implements View.OnClickListener {
    public final SpeakEngineDialog.Adapter adapter;
    public final ItemViewHolder holder;
    public final SpeakEngineDialog dialog;

    public EditTtsClickListener(SpeakEngineDialog.Adapter adapter, ItemViewHolder holder, SpeakEngineDialog dialog) {
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The holder's current layout position selects the adapter item, so the tap acts on
        // whatever the row shows at that moment.
        Object item = this.adapter.getItem(this.holder.getLayoutPosition());
        // A row being removed or laid out again has no item.
        if (item == null) return;
        long id = ((HttpTTS) item).getId();
        HttpTtsEditDialog editDialog = new HttpTtsEditDialog();
        Bundle bundle = new Bundle();
        // The edit dialog reads this "id" argument to know which HttpTTS record to load.
        bundle.putLong("id", id);
        editDialog.setArguments(bundle);
        ActivityUtils.showDialog(this.dialog, editDialog);
    }
}
