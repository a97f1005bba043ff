/*
 * Handles a file opened from outside the app: the view model sorts the file, and this activity
 * then shows the import dialog, shows an error toast and closes, or opens the reader and closes.
 */
package com.belmetro.read.page.association

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.listeners.RssFunctionObserver
import app.ui.ToastUtils
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityTranslucenceBinding
import com.belmetro.read.page.book.read.ReadBookActivity

/** Opens a file handed to the app: its import dialog, or the reader for a book file. */
class FileAssociationActivity : VMBaseActivity<ActivityTranslucenceBinding, FileAssociationViewModel>() {

    override val binding by lazy { ActivityTranslucenceBinding.inflate(layoutInflater) }
    val viewModel by viewModels<FileAssociationViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        val uri = intent.data
        // Without a file there is nothing to do, so the activity closes at once.
        if (uri == null) finish() else viewModel.dispatchIndent(uri)
    }

    override fun observeEvents() {
        viewModel.successLive.observe(this, RssFunctionObserver({ it: Pair<String, String> -> showImportDialog(it.first, it.second) }, 0))
        viewModel.errorLive.observe(this) {
            ToastUtils.toastText(this, it)
            finish()
        }
        viewModel.openBookLiveData.observe(this) {
            // The reader receives the new book's url under "bookUrl", and finishing keeps this
            // activity off the back stack.
            startActivity(Intent(this, ReadBookActivity::class.java).putExtra("bookUrl", it))
            finish()
        }
    }
}
