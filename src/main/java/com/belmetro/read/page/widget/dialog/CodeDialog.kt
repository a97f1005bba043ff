package com.belmetro.read.page.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Shows a text (such as an entry's JSON), selectable for copying; requestId tells which entry it is. */
class CodeDialog(private val code: String = "", val requestId: String? = null) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = TextView(requireContext()).apply {
            text = code
            setTextIsSelectable(true)
            setPadding(32, 32, 32, 32)
        }
        return AlertDialog.Builder(requireContext()).setView(view).setPositiveButton(android.R.string.ok, null).create()
    }

    companion object
}
