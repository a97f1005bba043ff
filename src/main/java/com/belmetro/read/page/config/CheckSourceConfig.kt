/*
 * Fills the check-source dialog from the CheckSource settings and wires its checkboxes and OK
 * button to listener objects. No setting is written inside onFragmentCreated. OK's listener
 * receives this dialog and CheckSource.
 */
package com.belmetro.read.page.config

import android.os.Bundle
import android.view.View
import app.read.ui.ActionClickDispatcher
import app.listeners.AdapterClickListener
import app.listeners.ToggleActionClickListener
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogCheckSourceConfigBinding
import com.belmetro.read.model.CheckSource

/** The book-source check settings: timeout in seconds and the parts checked (CheckSource). */
class CheckSourceConfig : BaseDialogFragment(R.layout.dialog_check_source_config, true) {

    lateinit var binding: DialogCheckSourceConfigBinding

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogCheckSourceConfigBinding.bind(view)
        // The stored timeout is in milliseconds and is divided by 1000 to show seconds.
        binding.editTimeout.setText((CheckSource.timeout / 1000).toString())
        binding.checkSearch.isChecked = CheckSource.checkSearch
        binding.checkDiscovery.isChecked = CheckSource.checkDiscovery
        binding.checkInfo.isChecked = CheckSource.checkInfo
        binding.checkCategory.isChecked = CheckSource.checkCategory
        binding.checkContent.isChecked = CheckSource.checkContent
        // the content check needs the chapter list's
        binding.checkCategory.setOnClickListener(ActionClickDispatcher(binding, 2))
        // Search and discovery use the same listener type with the same code, 3.
        binding.checkSearch.setOnClickListener(ToggleActionClickListener(binding, 3))
        binding.checkDiscovery.setOnClickListener(ToggleActionClickListener(binding, 3))
        binding.tvOk.setOnClickListener(AdapterClickListener(4, this, CheckSource))
    }
}
