/*
 * Stores the title mode chosen in the tip config dialog's radio group and broadcasts a config
 * update.
 */
package app.read.config;

import android.widget.RadioGroup;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belmetro.read.databinding.DialogTipConfigBinding;
import com.belmetro.read.manage.config.ReadBookConfig;
import com.belmetro.read.utils.ViewExtensionsKt;

public final class TitleModeListener implements RadioGroup.OnCheckedChangeListener {
    public final DialogTipConfigBinding binding;

    public TitleModeListener(DialogTipConfigBinding dialogTipConfigBinding) {
        // Holds the binding so the handler can read the title-mode group.
        this.binding = dialogTipConfigBinding;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ReadBookConfig config = ReadBookConfig.INSTANCE;
        RadioGroup rgTitleMode = this.binding.rgTitleMode;
        // The checked button id is turned into its position within rgTitleMode, and that position,
        // not the raw view id, is saved as the title mode.
        config.setTitleMode(ViewExtensionsKt.getIndexById(rgTitleMode, checkedId));
        // Subscribers to upConfig reload the reading layout after the mode is stored.
        LiveEventBus.get("upConfig").post(Boolean.TRUE);
    }
}
