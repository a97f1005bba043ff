/*
 * Binds the read-aloud settings layout, whose engine row opens a SpeakEngineDialog in this
 * fragment's child fragment manager, so that dialog's parentFragment is this one.
 */
package com.belmetro.read.page.book.read.config

import android.os.Bundle
import android.view.View
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogReadAloudConfigBinding
import com.belmetro.read.utils.viewbindingdelegate.viewBinding

/** The read-aloud settings: the speech engine (SpeakEngineDialog). */
class ReadAloudConfigDialog : BaseDialogFragment(R.layout.dialog_read_aloud_config) {
    val binding by viewBinding(DialogReadAloudConfigBinding::bind)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvEngine.setOnClickListener { SpeakEngineDialog().show(childFragmentManager, "speakEngineDialog") }
    }
}
