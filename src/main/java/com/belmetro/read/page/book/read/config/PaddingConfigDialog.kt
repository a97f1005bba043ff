/*
 * Ties four DetailSeekBars to the four padding properties of ReadBookConfig. Each bar starts at
 * the stored value. Each change writes the new value through its setter lambda and then posts true
 * on the "upConfig" LiveEventBus channel.
 */
package com.belmetro.read.page.book.read.config

import android.os.Bundle
import android.view.View
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogPaddingConfigBinding
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.page.widget.DetailSeekBar
import com.jeremyliao.liveeventbus.LiveEventBus

/** The page's paddings (top, bottom, left, right) of the current style; each change redraws the reader. */
class PaddingConfigDialog : BaseDialogFragment(R.layout.dialog_padding_config, true) {

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogPaddingConfigBinding.bind(view)
        bind(binding.dsbPaddingTop, ReadBookConfig.paddingTop) { ReadBookConfig.paddingTop = it }
        bind(binding.dsbPaddingBottom, ReadBookConfig.paddingBottom) { ReadBookConfig.paddingBottom = it }
        bind(binding.dsbPaddingLeft, ReadBookConfig.paddingLeft) { ReadBookConfig.paddingLeft = it }
        bind(binding.dsbPaddingRight, ReadBookConfig.paddingRight) { ReadBookConfig.paddingRight = it }
    }

    /**
     * The handler is set only after the start value, so loading the value is not routed through
     * save. Save runs before the post, so whatever answers "upConfig" finds the new padding
     * already stored.
     */
    private fun bind(seekBar: DetailSeekBar, value: Int, save: (Int) -> Unit) {
        seekBar.setProgress(value)
        seekBar.onChanged = {
            save(it)
            LiveEventBus.get<Boolean>("upConfig").post(true)
        }
    }
}
