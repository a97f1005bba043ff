/*
 * Runs one of three click actions, with kind choosing how owner and payload are cast. Kind 0
 * lowers the read-aloud speech rate by one step. Kind 1 opens search for a recommended book's
 * title. Any other kind opens the tapped RSS article through the adapter's callback.
 */
package app.read.config;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.databinding.DialogReadAloudBinding;
import com.belmetro.read.model.resp.GodMyBookResp;
import com.belmetro.read.page.book.read.config.ReadAloudDialog;
import com.belmetro.read.page.book.search.SearchActivity;
import com.belmetro.read.page.main.mail.RecommendAdapter;
import com.belmetro.read.page.rss.article.RssArticlesAdapter1;
import com.belmetro.read.sql.entities.RssArticle;

import app.ui.PrefsUtils;
import global.AppContext;
import config.AppConfig;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * 0 lowers the speech rate, 1 opens a recommendation, any other value opens an RSS article.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MultiClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DialogReadAloudBinding binding = (DialogReadAloudBinding) this.owner;
                ReadAloudDialog dialog = (ReadAloudDialog) this.payload;
                ProgressBar seekBar = binding.seekTtsSpeechRate;
                // The bar shows the stored rate minus one, and the same value is saved; for
                // example, a stored rate of 5 becomes 4 in both places.
                seekBar.setProgress(AppConfig.getTtsSpeechRate() - 1);
                int rate = AppConfig.getTtsSpeechRate() - 1;
                PrefsUtils.putPrefInt(AppContext.get(), "ttsSpeechRate", rate);
                // updateSpeechRate runs after the preference is written, so the dialog works from
                // the new value.
                dialog.updateSpeechRate();
                return;
            }
            case 1: {
                RecommendAdapter adapter = (RecommendAdapter) this.owner;
                GodMyBookResp item = (GodMyBookResp) this.payload;
                Context context = adapter.context;
                Intent intent = new Intent(context, SearchActivity.class);
                // The adapter's context may not be an Activity, so the new-task flag is set before
                // starting search.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key", item.getTitle());
                context.startActivity(intent);
                return;
            }
            default: {
                RssArticlesAdapter1 adapter = (RssArticlesAdapter1) this.owner;
                ItemViewHolder holder = (ItemViewHolder) this.payload;
                // A row being rebound or removed can have no item at its layout position; then the
                // tap is ignored.
                RssArticle item = (RssArticle) adapter.getItem(holder.getLayoutPosition());
                if (item != null) {
                    adapter.callback.openArticle(item);
                }
                return;
            }
        }
    }
}
