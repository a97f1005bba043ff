/*
 * Updates the read-aloud timer label on every seek bar change and saves the timer through
 * ReadAloud only when the user lets go of the bar.
 */
package app.read.config

import android.widget.SeekBar
import com.belmetro.read.databinding.DialogReadAloudBinding
import com.belmetro.read.model.ReadAloud
import com.belmetro.read.page.book.read.config.ReadAloudDialog

/** Seek bar listener for the read-aloud timer. */
class AloudTimerSeekListener(
    private val dialog: ReadAloudDialog,
    private val binding: DialogReadAloudBinding
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // This runs on each change, including ones made in code, so the label follows the bar
        // while it is dragged.
        dialog.setTimerText(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Reads the progress from the bound timerSeekBar rather than from the seekBar argument.
        ReadAloud.setTimer(dialog.requireContext(), binding.timerSeekBar.progress)
    }
}
