/*
 * Loads the stored cover rule, if one exists, into the dialog's checkbox and two text fields.
 * Cancel, OK and delete are left to listener objects that each receive this dialog.
 */
package com.belmetro.read.page.config

import app.changesource.ClickHandler
import app.ui2.ViewClickListener
import app.ui2.ViewClickListener2
import android.os.Bundle
import android.view.View
import app.ui.ToastUtils
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogCoverRuleConfigBinding
import com.belmetro.read.model.BookCover

/** Edits the web cover rule (BookCover): enabled, search url and cover rule; both texts are required; delete
 * removes the rule. */
class CoverRuleConfigDialog : BaseDialogFragment(R.layout.dialog_cover_rule_config, true) {

    lateinit var binding: DialogCoverRuleConfigBinding

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogCoverRuleConfigBinding.bind(view)
        // Null when no rule is stored; the checkbox and fields then keep their inflated defaults.
        BookCover.getCoverRule()?.let {
            binding.cbEnable.isChecked = it.enable
            binding.editSearchUrl.setText(it.searchUrl)
            binding.editCoverRule.setText(it.coverRule)
        }
        binding.tvCancel.setOnClickListener(ViewClickListener(this, 4))
        binding.tvOk.setOnClickListener(ViewClickListener2(this, 7))
        binding.tvDelete.setOnClickListener(ClickHandler(this, 5))
    }
}
