/*
 * Saves the speech rate to preferences only when the user releases the bar, then has the dialog
 * apply it.
 */
package app.read.config

import android.widget.SeekBar
import app.ui.PrefsUtils
import global.AppContext
import com.belmetro.read.page.book.read.config.ReadAloudDialog

class SpeechRateSeekListener(
    private val dialog: ReadAloudDialog
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Changes during dragging are ignored, so nothing is saved until release.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        PrefsUtils.putInt(AppContext.get(), "ttsSpeechRate", seekBar.progress)
        // Runs after the write so the dialog reads the new rate.
        dialog.updateSpeechRate()
    }
}
