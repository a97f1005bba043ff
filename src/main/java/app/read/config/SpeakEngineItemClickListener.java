/*
 * Selects a tapped HTTP TTS engine in SpeakEngineDialog and, if that engine needs a login that has
 * not been stored, opens the source login screen for it. The engine is stored by its numeric id as
 * text.
 */
package app.read.config;

import android.content.Intent;
import android.view.View;

import com.belmetro.read.base.adapter.ItemViewHolder;
import com.belmetro.read.page.book.read.config.SpeakEngineDialog;
import com.belmetro.read.page.login.SourceLoginActivity;
import com.belmetro.read.sql.entities.HttpTTS;

import kotlin.text.StringsKt;

public final class SpeakEngineItemClickListener implements View.OnClickListener {
    public final SpeakEngineDialog.Adapter adapter;
    public final ItemViewHolder holder;
    public final SpeakEngineDialog dialog;

    public SpeakEngineItemClickListener(SpeakEngineDialog.Adapter adapter, ItemViewHolder holder, SpeakEngineDialog dialog) {
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HttpTTS tts = (HttpTTS) this.adapter.getItem(this.holder.getLayoutPosition());
        if (tts != null) {
            // The id text is both the stored selection and the login screen's key, so the two
            // refer to the same engine.
            String id = String.valueOf(tts.getId());
            // Selection happens before the login check, so the engine stays selected even if the
            // login screen is left without logging in.
            SpeakEngineDialog.setSelectedEngine(this.dialog, id);
            // Ask for login when the engine needs it and no login info is stored yet
            String loginUrl = tts.getLoginUrl();
            // A blank string counts the same as null, both for the login URL and for the stored
            // login info.
            if (loginUrl != null && !StringsKt.isBlank(loginUrl)) {
                String loginInfo = tts.getLoginInfo();
                if (loginInfo == null || StringsKt.isBlank(loginInfo)) {
                    Intent intent = new Intent(this.dialog.requireContext(), SourceLoginActivity.class);
                    // The "httpTts" type tells SourceLoginActivity to look up the key among HTTP
                    // TTS engines.
                    intent.putExtra("type", "httpTts");
                    intent.putExtra("key", id);
                    this.dialog.startActivity(intent);
                }
            }
        }
    }
}
