/*
 * Binds the auto-page panel's layout and gives each of its three buttons to a listener object
 * built from this fragment and a case number. The binding is not kept after setup. The nested
 * CallBack lists the three calls a host offers: show the menu bar, answer the menu button and stop
 * automatic paging.
 */
package com.belmetro.read.page.book.read.config

import android.os.Bundle
import android.view.View
import app.changesource.ClickHandler
import app.ui2.ViewClickListener
import app.ui2.ViewClickListener2
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogAutoReadBinding

/** The auto-page panel: the main menu, the menu's settings, stop (through the host as CallBack). */
class AutoReadDialog : BaseDialogFragment(R.layout.dialog_auto_read) {

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogAutoReadBinding.bind(view)
        binding.tvMainMenu.setOnClickListener(ClickHandler(this, 1))
        binding.tvSetting.setOnClickListener(ViewClickListener2(this, 3))
        binding.tvStop.setOnClickListener(ViewClickListener(this, 2))
    }

    interface CallBack {
        fun showMenuBar()
        fun onMenuClick()
        fun autoPageStop()
    }
}
