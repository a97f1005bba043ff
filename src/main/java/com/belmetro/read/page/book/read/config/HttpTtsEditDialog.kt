/*
 * Loads one HttpTTS row into two text fields and, on OK, writes the edited name and url back
 * through httpTTSDao. When the dialog sits under a SpeakEngineDialog, that parent's engine list is
 * reloaded before this dialog closes.
 */
package com.belmetro.read.page.book.read.config

import android.os.Bundle
import android.view.View
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogHttpTtsEditBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.HttpTTS
import com.belmetro.read.utils.viewbindingdelegate.viewBinding

/** Edits the web speech engine of the "id" argument (a new one without it): its name and url. */
class HttpTtsEditDialog : BaseDialogFragment(R.layout.dialog_http_tts_edit, true) {

    val binding by viewBinding(DialogHttpTtsEditBinding::bind)
    private var httpTTS = HttpTTS()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getLong gives 0 for a missing key. When the lookup finds no row, the blank
        // HttpTTS made above stays and is what OK inserts.
        arguments?.getLong("id")?.let { id -> appDb.httpTTSDao.get(id)?.let { httpTTS = it } }
        binding.editName.setText(httpTTS.name)
        binding.editUrl.setText(httpTTS.url)
        binding.tvOk.setOnClickListener {
            httpTTS.name = binding.editName.text.toString()
            httpTTS.url = binding.editUrl.text.toString()
            appDb.httpTTSDao.insert(httpTTS)
            (parentFragment as? SpeakEngineDialog)?.viewModel?.loadEngines()
            dismissAllowingStateLoss()
        }
    }
}
