/*
 * Fills the three fields of the direct-link upload dialog from DirectLinkUpload's current rule.
 * Cancel and OK each get a listener object that receives this dialog.
 */
package com.belmetro.read.page.config

import app.book.listeners.ViewActionClickListener

import android.os.Bundle
import android.view.View
import app.changesource.ViewClickListener
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogDirectLinkUploadConfigBinding
import com.belmetro.read.manage.DirectLinkUpload
import com.belmetro.read.utils.viewbindingdelegate.viewBinding

/** Edits the direct-link upload rule (DirectLinkUpload): upload url, download url rule, summary. */
class DirectLinkUploadConfig : BaseDialogFragment(R.layout.dialog_direct_link_upload_config, true) {

    val binding by viewBinding(DialogDirectLinkUploadConfigBinding::bind)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // getRule is typed non-null, since its fields are read without a check, so all three
        // fields are always filled.
        val rule = DirectLinkUpload.getRule()
        binding.editUploadUrl.setText(rule.uploadUrl)
        binding.editDownloadUrlRule.setText(rule.downloadUrlRule)
        binding.editSummary.setText(rule.summary)
        binding.tvCancel.setOnClickListener(ViewClickListener(this, 4))
        binding.tvOk.setOnClickListener(ViewActionClickListener(this, 4))
    }
}
