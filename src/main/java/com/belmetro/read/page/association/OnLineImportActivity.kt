/*
 * A see-through activity that takes the link in its intent data and hands it to
 * OnLineImportViewModel. The view model posts either a (kind, url) pair or an error message. The
 * "bookFile" kind opens ImportOnLineBookFileDialog with the url as "bookUrl", and every other kind
 * goes to showImportDialog. An error is shown as a toast and the activity closes.
 */
package com.belmetro.read.page.association

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.listeners.BookInfoDailyObserver
import app.listeners.ImportDailyObserver
import app.ui.ToastUtils
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityTranslucenceBinding

/** Opens an import link (see OnLineImportViewModel) in its import dialog. */
class OnLineImportActivity : VMBaseActivity<ActivityTranslucenceBinding, OnLineImportViewModel>() {

    override val binding by lazy { ActivityTranslucenceBinding.inflate(layoutInflater) }
    val viewModel by viewModels<OnLineImportViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        val uri = intent.data
        // Without a data uri there is nothing to import, so the activity closes at once.
        if (uri == null) finish() else viewModel.importLink(uri)
    }

    override fun observeEvents() {
        viewModel.successLive.observe(this, ImportDailyObserver({ it: Pair<String, String> ->
            if (it.first == "bookFile") {
                ImportOnLineBookFileDialog().apply { arguments = bundleOf("bookUrl" to it.second) }
                    .show(supportFragmentManager, "bookFile")
            } else {
                showImportDialog(it.first, it.second)
            }
        }, 0))
        viewModel.errorLive.observe(this, BookInfoDailyObserver({ it: String ->
            ToastUtils.toastText(this, it)
            // Closes after the toast, so the transparent activity does not stay over the screen
            // behind it.
            finish()
        }, 0))
    }
}
