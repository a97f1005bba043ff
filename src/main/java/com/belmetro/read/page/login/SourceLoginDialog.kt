package com.belmetro.read.page.login

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.gson.JsonParser

/**
 * Logs in to a source through the form its loginUi describes: a JSON array of rows, each with the
 * "name" of a field, shown as one input per row. OK keeps the values as the source's login info and
 * logs in at its loginUrl.
 */
class SourceLoginDialog : DialogFragment() {
    private val viewModel by activityViewModels<SourceLoginViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val source = viewModel.source
        val form = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 0) }
        runCatching { JsonParser.parseString(source?.loginUi).asJsonArray }.getOrNull()?.forEach { row ->
            form.addView(EditText(requireContext()).apply { hint = row.asJsonObject["name"]?.asString })
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(source?.bookSourceName)
            .setView(form)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val values = form.children.map { it as EditText }.associate { it.hint.toString() to it.text.toString() }
                val host = requireActivity()
                // the login screen closes once it is tried; a failure is told in a toast
                viewModel.login(values) { host.finish() }
            }
            .create()
    }
}
