/*
 * Runs one of three item click actions, with kind choosing how owner and payload are cast. Kind 0
 * stores a system TTS engine as the selection in SpeakEngineDialog. Kind 1 opens channel info for
 * a channel cover. Any other kind opens search with a banner's title. For kinds 1 and 2 the owning
 * adapter supplies the context used to start the activity.
 */
package app.read.config;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.google.gson.Gson;
import com.belmetro.read.model.resp.AllType;
import com.belmetro.read.model.resp.Tools;
import com.belmetro.read.page.book.read.config.SpeakEngineDialog;
import com.belmetro.read.page.book.search.SearchActivity;
import com.belmetro.read.page.channel.ChannelCoverAdapter;
import com.belmetro.read.page.channel.ChannelInfoActivity;
import com.belmetro.read.page.main.mail.BannerImageAdapter;

import app.ui.GsonHolder;
import dialog.TitledValue;

public final class ItemActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The adapter or dialog that built the row; its type depends on kind.
     */
    public final Object owner;
    /**
     * The row's data: a TextToSpeech.EngineInfo, an AllType or a Tools, depending on kind.
     */
    public final Object payload;

    public ItemActionClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SpeakEngineDialog dialog = (SpeakEngineDialog) this.owner;
                TextToSpeech.EngineInfo engine = (TextToSpeech.EngineInfo) this.payload;
                Gson gson = GsonHolder.getGson();
                // engine.label is the name shown to the user and engine.name is the engine's
                // package name, as given by TextToSpeech.EngineInfo.
                String label = engine.label;
                String name = engine.name;
                // A system engine is stored as TitledValue JSON holding the label and name. HTTP
                // engines are stored as their numeric id text. Both go through setSelectedEngine.
                String json = gson.toJson(new TitledValue(label, name));
                dialog.setSelectedEngine(json);
                return;
            }
            case 1: {
                ChannelCoverAdapter adapter = (ChannelCoverAdapter) this.owner;
                AllType value = (AllType) this.payload;
                Context context = adapter.getContext();
                Intent intent = new Intent(context, ChannelInfoActivity.class);
                // FLAG_ACTIVITY_NEW_TASK allows startActivity from an adapter context that may not
                // be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // ChannelInfoActivity reads the channel from the bookTypeId and channelName
                // extras.
                intent.putExtra("bookTypeId", value.getBookTypeId());
                intent.putExtra("channelName", value.getBChannel());
                context.startActivity(intent);
                return;
            }
            default: {
                BannerImageAdapter adapter = (BannerImageAdapter) this.owner;
                Tools tools = (Tools) this.payload;
                Context context = adapter.context;
                Intent intent = new Intent(context, SearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A null Tools payload still opens search, with a null "key" extra.
                intent.putExtra("key", tools != null ? tools.getTitle() : null);
                context.startActivity(intent);
                return;
            }
        }
    }
}
