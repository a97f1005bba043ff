/*
 * When the select-text switch changes, stores the new value as the selectText preference and posts
 * it on the selectText LiveEventBus channel.
 */
package app.read.ui;

import android.widget.CompoundButton;

import app.ui.PrefsUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belmetro.read.page.book.read.ReadSettingActivity;

public final class SelectTextCheckListener implements CompoundButton.OnCheckedChangeListener {

   public final ReadSettingActivity activity;

   public SelectTextCheckListener(ReadSettingActivity activity) {
    this.activity = activity;
  }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

      PrefsUtils.putPrefBoolean(activity, "selectText", isChecked);
      // The posted value is read back from storage instead of taken from isChecked, so observers
      // receive what was saved, with false as the fallback when nothing is stored.
      Boolean checked = PrefsUtils.getPrefBoolean(activity, "selectText", false);
      LiveEventBus.get("selectText").post(checked);
  }
}
