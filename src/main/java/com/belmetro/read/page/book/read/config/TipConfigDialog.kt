/*
 * Shows the reader's tip settings in a dialog. onFragmentCreated first puts the stored
 * ReadBookConfig values into the views: title mode, left header tip and header line. Only then
 * does it attach each listener, so this first setup never reaches the listeners.
 */
package com.belmetro.read.page.book.read.config

import android.os.Bundle
import android.view.View
import app.click2.ClickDispatcher
import app.config.TipConfigs
import app.read.config.TitleModeListener
import app.read.config.HeaderLineToggle
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogTipConfigBinding
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.utils.viewbindingdelegate.viewBinding

/** The chapter title's place on the page (at the start, centred or hidden) and the header's tip. */
class TipConfigDialog : BaseDialogFragment(R.layout.dialog_tip_config) {
    val binding by viewBinding(DialogTipConfigBinding::bind)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // titleMode is used as a child index of the radio group. If the index has no child,
        // getChildAt returns null and nothing is checked.
        binding.rgTitleMode.getChildAt(ReadBookConfig.titleMode)?.let { binding.rgTitleMode.check(it.id) }
        binding.rgTitleMode.setOnCheckedChangeListener(TitleModeListener(binding))
        binding.tvHeaderLeft.text = TipConfigs.getName(ReadBookConfig.tipHeaderLeft)
        binding.llHeaderLeft.setOnClickListener(ClickDispatcher(2, this, binding))
        binding.cbShowHeaderLine.setChecked(ReadBookConfig.showHeaderLine)
        binding.cbShowHeaderLine.onCheckedChangeListener = HeaderLineToggle.headerLineToggle
    }
}
