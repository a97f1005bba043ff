/*
 * Saves the dark status-bar icon setting into a reading config when its switch changes and asks
 * the reading screen to redraw its system UI.
 */
package app.read.config;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.belmetro.read.manage.config.ReadBookConfig;
import com.belmetro.read.page.book.read.ReadBookActivity;
import com.belmetro.read.page.book.read.config.BgTextConfigDialog;

public final class StatusIconDarkListener implements CompoundButton.OnCheckedChangeListener {
    public final ReadBookConfig.Config config;
    public final BgTextConfigDialog dialog;

    public StatusIconDarkListener(ReadBookConfig.Config config, BgTextConfigDialog dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The config is updated first, so updateSystemUi reads the new value.
        this.config.setCurStatusIconDark(isChecked);
        FragmentActivity activity = this.dialog.getActivity();
        ReadBookActivity readBookActivity;
        // Only a ReadBookActivity host is refreshed; a different host or a detached dialog (null
        // activity) gets only the config change.
        if (activity instanceof ReadBookActivity) {
            readBookActivity = (ReadBookActivity) activity;
        } else {
            readBookActivity = null;
        }
        if (readBookActivity != null) {
            readBookActivity.updateSystemUi();
        }
    }
}
