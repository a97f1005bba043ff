package app.read.config

import com.belmetro.read.model.ReadAloud
import com.belmetro.read.page.book.read.config.ReadAloudDialog

/** The timer picked from the list: reading stops after minutes[which] (0 clears it); the seek bar follows. */
class ReadAloudTimerSelectCallback(private val dialog: ReadAloudDialog, private val minutes: IntArray) : (Int) -> Unit {
    override fun invoke(which: Int) {
        dialog.binding.timerSeekBar.progress = minutes[which]
        ReadAloud.setTimer(dialog.requireContext(), minutes[which])
    }
}
