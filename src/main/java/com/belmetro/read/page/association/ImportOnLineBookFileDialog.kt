/*
 * Lists the book files that ImportOnLineBookFileViewModel finds for the url in the "bookUrl"
 * argument, one row per file name, and imports a tapped file. The companion's importBookFile shows
 * a wait dialog and starts the download. The view model then posts one of two results. A saved
 * book closes the wait dialog and this dialog with a toast naming the book; an error closes the
 * wait dialog and toasts the message. Rows appear only after initData posts to successLiveData.
 */
package com.belmetro.read.page.association

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.BookFileObserver
import app.listeners.ChannelObserver
import app.listeners.FeedObserver
import app.listeners.FileClickListener
import app.ui.ToastUtils
import app.ui.dialog.WaitDialog
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogRecyclerViewBinding
import com.belmetro.read.databinding.ItemImportBookFileBinding
import com.belmetro.read.sql.entities.Book

/** The book files an online book's url ("bookUrl" argument) offers; a tapped one is imported to the shelf. */
class ImportOnLineBookFileDialog : BaseDialogFragment(R.layout.dialog_recycler_view, true) {

    val viewModel by viewModels<ImportOnLineBookFileViewModel>()
    lateinit var binding: DialogRecyclerViewBinding
    /**
     * Built on its first read in onFragmentCreated, when requireContext can answer.
     */
    val adapter by lazy { BookFileAdapter() }
    /**
     * Shared by the companion's importBookFile and by both result observers, so a single wait
     * dialog spans the whole download.
     */
    private val waitDialog by lazy { WaitDialog(requireContext()) }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogRecyclerViewBinding.bind(view)
        binding.toolBar.setTitle(R.string.channel_book_files)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // A missing argument reaches initData as null. The view model turns that into an error,
        // which shows here as a toast.
        viewModel.initData(arguments?.getString("bookUrl"))
    }

    override fun observeData() {
        // The posted count is ignored; the rows come straight from allBookFiles.
        viewModel.successLiveData.observe(this, ChannelObserver({ _: Int -> adapter.setItems(viewModel.allBookFiles) }, 0))
        viewModel.errorLiveData.observe(this, FeedObserver({ msg: String ->
            waitDialog.dismiss()
            ToastUtils.toastText(requireContext(), msg)
        }, 0))
        viewModel.savedBookLiveData.observe(this, BookFileObserver({ book: Book ->
            waitDialog.dismiss()
            ToastUtils.toastText(requireContext(), getString(R.string.channel_book_file_imported, book.name))
            dismissAllowingStateLoss()
        }, 0))
    }

    inner class BookFileAdapter :
        RecyclerAdapter<Triple<String, String, Boolean>, ItemImportBookFileBinding>(requireContext()) {
        override fun onCreateBinding(parent: ViewGroup) = ItemImportBookFileBinding.inflate(inflater, parent, false)

        override fun onBindItem(
            holder: ItemViewHolder, binding: ItemImportBookFileBinding,
            item: Triple<String, String, Boolean>, payloads: MutableList<Any>
        ) {
            // Only the file name is drawn; the url and the flag in the triple are not shown.
            binding.tvName.text = item.second
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemImportBookFileBinding) {
            binding.root.setOnClickListener(FileClickListener(this@ImportOnLineBookFileDialog, holder, 0))
        }
    }

    companion object {
        /** Downloads the file at url under fileName and adds it to the shelf, with a wait dialog meanwhile. */
        @JvmStatic
        fun importBookFile(dialog: ImportOnLineBookFileDialog, url: String, fileName: String) {
            // The wait dialog opens before the download starts. It stays open until
            // savedBookLiveData or errorLiveData fires.
            dialog.waitDialog.show()
            dialog.viewModel.importBookFile(url, fileName)
        }
    }
}
