package com.belmetro.read.page.book.read.config

import android.os.Bundle
import android.view.View
import app.listeners.ClickDispatcher
import app.read.config.StatusIconDarkListener
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogReadBgTextBinding
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.utils.viewbindingdelegate.viewBinding

/** Edits the selected read style: its name and whether the status-bar icons are dark. */
class BgTextConfigDialog : BaseDialogFragment(R.layout.dialog_read_bg_text) {
    val binding by viewBinding(DialogReadBgTextBinding::bind)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val config = ReadBookConfig.durConfig
        binding.tvName.text = config.name
        binding.tvName.setOnClickListener(ClickDispatcher(this, 3))
        binding.swDarkStatusIcon.isChecked = config.curStatusIconDark()
        binding.swDarkStatusIcon.setOnCheckedChangeListener(StatusIconDarkListener(config, this))
    }
}
