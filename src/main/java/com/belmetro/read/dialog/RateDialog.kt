package com.belmetro.read.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.PrefsUtils
import com.belmetro.read.R

/** Asks the reader to rate the app; rating opens the app's store page. */
class RateDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rate_title)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate_now) { _, _ -> PrefsUtils.openAppStore(requireContext(), "") }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
