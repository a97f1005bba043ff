/*
 * Saves whether read-aloud follows the system speech rate, enables or disables the dialog's manual
 * rate controls to match, and has the dialog update its speech rate.
 */
package app.read.config;

import android.widget.CompoundButton;

import com.belmetro.read.databinding.DialogReadAloudBinding;
import com.belmetro.read.page.book.read.config.ReadAloudDialog;

import app.ui.PrefsUtils;
import global.AppContext;

public final class TtsFollowSysListener implements CompoundButton.OnCheckedChangeListener {
    public final ReadAloudDialog dialog;

    public TtsFollowSysListener(ReadAloudDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The preference is written first, so updateSpeechRate, called at the end, runs after the
        // stored value has changed.
        PrefsUtils.putPrefBoolean(AppContext.get(), "ttsFollowSys", isChecked);
        // Manual speech rate controls only apply when not following the system
        boolean enabled = !isChecked;
        DialogReadAloudBinding binding = this.dialog.getBinding();
        // The seek bar and both step buttons are set together, so all three manual controls are
        // enabled or disabled as one.
        binding.seekTtsSpeechRate.setEnabled(enabled);
        binding.ivSpeechRateAdd.setEnabled(enabled);
        binding.ivSpeechRateReduce.setEnabled(enabled);
        this.dialog.updateSpeechRate();
    }
}
