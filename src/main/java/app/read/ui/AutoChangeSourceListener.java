/*
 * Saves a reading settings switch as the autoChangeSource boolean preference whenever the switch
 * is toggled.
 */
package app.read.ui;

import android.widget.CompoundButton;

import app.ui.PrefsUtils;
import com.belmetro.read.page.book.read.ReadSettingActivity;

public final class AutoChangeSourceListener implements CompoundButton.OnCheckedChangeListener {

   public final ReadSettingActivity activity;

    public AutoChangeSourceListener(ReadSettingActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

      // This write happens on every toggle, including programmatic setChecked calls, and has no
      // other side effect.
      PrefsUtils.putPrefBoolean(activity, "autoChangeSource", isChecked);
  }
}
