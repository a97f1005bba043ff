package com.belmetro.read.page.document

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.ui.ToastUtils
import com.belmetro.read.R
import dialog.DialogHelper
import dialog.TitledValue
import java.io.File

/**
 * Picks a folder or a file for the screen that opened it (see HandleFileContract). In export mode
 * the caller's file is saved into the chosen folder, or uploaded, and the result is its uri.
 */
class HandleFileActivity : AppCompatActivity() {

    /** The list of choices it offers. */
    object ListDialog {
        /** Told which element of the list was chosen. */
        interface ItemHandler {
            fun onItemSelected(dialog: DialogInterface, item: Any?)
        }
    }

    private val viewModel by viewModels<HandleFileViewModel>()
    private var mode = HandleFileContract.DIR

    private val selectDoc = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), ::onPicked)
    private val selectFile = registerForActivityResult(ActivityResultContracts.OpenDocument(), ::onPicked)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = intent.getIntExtra("mode", HandleFileContract.DIR)
        viewModel.errorMessage.observe(this) {
            ToastUtils.show(this, it)
            finish()
        }
        val items = ArrayList<TitledValue<Int>>()
        if (mode == HandleFileContract.FILE) {
            items.add(TitledValue(getString(R.string.select_file), SELECT_FILE))
        } else {
            items.add(TitledValue(getString(R.string.select_folder), SELECT_DIR))
        }
        if (mode == HandleFileContract.EXPORT) items.add(TitledValue(getString(R.string.upload_url), UPLOAD))
        val titles = intent.getStringArrayExtra("otherTitles")
        val values = intent.getIntArrayExtra("otherValues")
        titles?.forEachIndexed { i, title -> items.add(TitledValue(title, values?.getOrNull(i) ?: -1)) }
        DialogHelper.showDialog(this) { builder ->
            intent.getStringExtra("title")?.let { builder.setTitle(it) }
            builder.setListItems(object : ListDialog.ItemHandler {
                override fun onItemSelected(dialog: DialogInterface, item: Any?) = select(item as TitledValue<*>)
            }, items)
            builder.setOnCancelListener { finish() }
        }
    }

    private fun select(item: TitledValue<*>) {
        when (item.value) {
            SELECT_DIR -> selectDoc.launch(null)
            SELECT_FILE -> selectFile.launch(arrayOf("*/*"))
            UPLOAD -> {
                val data = fileData ?: return finish()
                viewModel.upload(data.first, data.second, data.third) { url ->
                    finishWithResult(Intent().setData(Uri.parse(url)), saved = true)
                }
            }
            else -> {
                val path = item.title
                finishWithResult(Intent().setData(if (path.startsWith("content://")) Uri.parse(path) else Uri.fromFile(File(path))))
            }
        }
    }

    private fun onPicked(uri: Uri?) {
        if (uri == null) return finish()
        if (uri.scheme == "content") {
            runCatching { contentResolver.takePersistableUriPermission(uri, 3) }
        }
        finishWithResult(Intent().setData(uri))
    }

    /** Ends with data as the result; in export mode the caller's file is first saved into data's folder. */
    @JvmOverloads
    fun finishWithResult(data: Intent, saved: Boolean = false) {
        val file = fileData
        val uri = data.data
        if (mode == HandleFileContract.EXPORT && !saved && file != null && uri != null) {
            viewModel.saveToLocal(uri, file.first, file.second) { finishWithResult(Intent().setData(it), true) }
            return
        }
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) fileData = null
    }

    companion object {
        private const val SELECT_DIR = 0
        private const val SELECT_FILE = 1
        private const val UPLOAD = 2

        /** The caller's file in export mode (data too large for an intent is handed over here). */
        var fileData: Triple<String, Any, String>? = null
    }
}
