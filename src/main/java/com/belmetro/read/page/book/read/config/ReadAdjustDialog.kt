/*
 * Drives the window's brightness from two saved preferences: the auto flag and the bar value.
 * Dragging the bar stores the value and applies it at once. updateBrightnessState reads the auto
 * flag, enables the bar only when auto is off, and applies either the system default or the bar
 * value; it runs once when the view is built. Clicks on the checkbox go to a
 * MultiActionClickListener.
 */
package com.belmetro.read.page.book.read.config

import app.listeners.MultiActionClickListener
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import app.ui.PrefsUtils
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogReadAdjustBinding
import com.belmetro.read.utils.viewbindingdelegate.viewBinding

/**
 * The reader's brightness: automatic (the system's, pref "brightnessAuto") or the value of the bar
 * (0-255, pref "brightness"), applied to the reader's window.
 */
class ReadAdjustDialog : BaseDialogFragment(R.layout.dialog_read_adjust, true) {

    val binding by viewBinding(DialogReadAdjustBinding::bind)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.cbBrightnessAuto.setChecked(isBrightnessAuto())
        binding.seekBrightness.progress = PrefsUtils.getInt(requireContext(), "brightness", 100)
        binding.seekBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are stored and applied; programmatic progress changes are
                // skipped.
                if (!fromUser) return
                PrefsUtils.putInt(requireContext(), "brightness", progress)
                setScreenBrightness(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.cbBrightnessAuto.setOnClickListener(MultiActionClickListener(this, 4))
        updateBrightnessState()
    }

    fun isBrightnessAuto() = PrefsUtils.getBoolean(requireContext(), "brightnessAuto", true)

    /** Auto: the bar is off and the window follows the system; else the bar's value is applied. */
    fun updateBrightnessState() {
        val auto = isBrightnessAuto()
        binding.seekBrightness.isEnabled = !auto
        setScreenBrightness(if (auto) -1 else binding.seekBrightness.progress)
    }

    private fun setScreenBrightness(value: Int) {
        val window = activity?.window ?: return
        window.attributes = window.attributes.apply {
            // A negative value selects BRIGHTNESS_OVERRIDE_NONE, which hands control back to the
            // system. Otherwise the 0-255 value maps to a fraction and is raised to at least 1, so
            // 0 gives 1/255 rather than 0; for example 100 gives about 0.39 and 255 gives 1.0.
            screenBrightness = if (value < 0) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            else value.coerceAtLeast(1) / 255f
        }
    }
}
