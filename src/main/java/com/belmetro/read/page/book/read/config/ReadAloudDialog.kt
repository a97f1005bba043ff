/*
 * Builds the read-aloud control panel from saved preferences and the ReadAloud model's state. Each
 * control is then routed either straight to ReadAloud or to a listener object given this fragment
 * and, for some, the binding. The play button moves ReadAloud through its states and relabels
 * itself from the new status. The increase button stores a rate in preferences and then pushes it
 * to the running speech through updateSpeechRate. callBack is null when the activity does not
 * implement CallBack.
 */
package com.belmetro.read.page.book.read.config

import android.os.Bundle
import android.view.View
import app.read.config.ActionClickListener
import app.listeners.ActionClickListener2
import app.listeners.ToggleActionClickListener
import app.read.config.AloudTimerSeekListener
import app.read.config.MultiClickListener
import app.read.ui.ActionClickDispatcher
import app.read.ui.ViewClickDispatcher
import app.read.config.NextChapterClickListener
import app.read.config.PrevChapterClickListener
import app.read.config.SpeechRateSeekListener
import app.read.config.TtsFollowSysListener
import app.ui.PrefsUtils
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogReadAloudBinding
import com.belmetro.read.model.ReadAloud
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import config.AppConfig

/**
 * The read-aloud panel: play / pause, stop, previous / next paragraph and chapter, the stop timer
 * and the speech rate (or the system's rate).
 */
class ReadAloudDialog : BaseDialogFragment(R.layout.dialog_read_aloud) {
    val binding by viewBinding(DialogReadAloudBinding::bind)
    val callBack: CallBack? get() = activity as? CallBack

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        // Follow-system is on by default when the preference is unset; while it is on, the rate
        // bar and both step buttons are disabled.
        val followSys = PrefsUtils.getPrefBoolean(requireContext(), "ttsFollowSys", true)
        cbTtsFollowSys.isChecked = followSys
        seekTtsSpeechRate.isEnabled = !followSys
        ivSpeechRateAdd.isEnabled = !followSys
        ivSpeechRateReduce.isEnabled = !followSys
        seekTtsSpeechRate.progress = AppConfig.getTtsSpeechRate()
        // The timer bar and its label both start from ReadAloud.timerMinute, so they agree when
        // the panel opens.
        timerSeekBar.progress = ReadAloud.timerMinute
        setTimerText(ReadAloud.timerMinute)
        upPlayState()
        ivPlayPause.setOnClickListener {
            // PLAY pauses and PAUSE resumes; any other status starts a new play.
            when (ReadAloud.status) {
                ReadAloud.PLAY -> ReadAloud.pause(requireContext())
                ReadAloud.PAUSE -> ReadAloud.resume(requireContext())
                else -> ReadAloud.play(requireContext())
            }
            upPlayState()
        }
        ivStop.setOnClickListener(ActionClickDispatcher(this@ReadAloudDialog, 1))
        ivPlayPrev.setOnClickListener(ActionClickListener(this@ReadAloudDialog, 0))
        tvMainMenu.setOnClickListener(ViewClickDispatcher(this@ReadAloudDialog, 1))
        ivPlayNext.setOnClickListener { ReadAloud.nextParagraph(requireContext()) }
        tvPreChapter.setOnClickListener(PrevChapterClickListener())
        tvNextChapter.setOnClickListener(NextChapterClickListener())
        timerSeekBar.setOnSeekBarChangeListener(AloudTimerSeekListener(this@ReadAloudDialog, this))
        seekTtsSpeechRate.setOnSeekBarChangeListener(SpeechRateSeekListener(this@ReadAloudDialog))
        cbTtsFollowSys.setOnCheckedChangeListener(TtsFollowSysListener(this@ReadAloudDialog))
        ivSpeechRateAdd.setOnClickListener { changeSpeechRate(1) }
        tvEngine.setOnClickListener { SpeakEngineDialog().show(childFragmentManager, "speakEngineDialog") }
        // Only the increase button calls changeSpeechRate here; the decrease button goes through
        // MultiClickListener with case 0.
        ivSpeechRateReduce.setOnClickListener(MultiClickListener(0, this, this@ReadAloudDialog))
        tvTimer.setOnClickListener(ActionClickListener2(this@ReadAloudDialog, 3))
        tvSetting.setOnClickListener(ToggleActionClickListener(this@ReadAloudDialog, 2))
    }

    private fun upPlayState() {
        // The label offers pause only while the status is PLAY; every other status shows play.
        binding.ivPlayPause.text = getString(if (ReadAloud.status == ReadAloud.PLAY) R.string.aloud_pause else R.string.aloud_play)
    }

    private fun changeSpeechRate(step: Int) {
        // The step is added to the saved rate, not to the bar position, and the SeekBar clamps the
        // result to its range. The clamped progress is what gets stored: for example, a saved 10
        // with step 1 stores 11, while at the bar's max the max is stored again.
        binding.seekTtsSpeechRate.progress = AppConfig.getTtsSpeechRate() + step
        PrefsUtils.putInt(requireContext(), "ttsSpeechRate", binding.seekTtsSpeechRate.progress)
        updateSpeechRate()
    }

    fun setTimerText(minute: Int) {
        binding.tvTimer.text = getString(R.string.aloud_timer, minute)
    }

    /** Applies the saved speech rate to the reading under way. */
    fun updateSpeechRate() {
        ReadAloud.upSpeechRate(requireContext())
    }

    /** The host (the reader): told by the menu button, finished by the close. */
    interface CallBack {
        fun onActionClick()
        fun finish()
    }
}
