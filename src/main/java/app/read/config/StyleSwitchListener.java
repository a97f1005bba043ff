/*
 * Sets the style selection from a switch and broadcasts a config update.
 */
package app.read.config;

import android.widget.CompoundButton;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belmetro.read.manage.config.ReadBookConfig;

public final class StyleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checked selects style 6 and unchecked selects style 0; no other value is set from here.
        if (isChecked) {
            ReadBookConfig.INSTANCE.setStyleSelect(6);
        } else {
            ReadBookConfig.INSTANCE.setStyleSelect(0);
        }
        // upConfig is posted after the style is set, so subscribers see the new selection.
        LiveEventBus.get("upConfig").post(Boolean.TRUE);
    }
}
