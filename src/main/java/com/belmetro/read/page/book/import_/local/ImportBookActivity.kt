/*
 * selected holds the chosen files across folders, in the order they were picked, and it is emptied
 * only after they are added to the shelf. Picking a folder and tapping a folder row both go
 * through openFolder, which asks the view model for that folder's documents. The documents come
 * back through DocsListener and are sorted into the adapter.
 */
package com.belmetro.read.page.book.import_.local

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.FileDoc
import app.ui.ToastUtils
import com.belmetro.read.R
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ActivityImportBookBinding
import com.belmetro.read.databinding.ItemImportBookBinding
import com.belmetro.read.page.book.import_.BaseImportBookActivity
import com.belmetro.read.page.document.HandleFileContract

/**
 * Local book import: a folder picked through HandleFileContract lists its sub-folders and book
 * files; a folder opens, files are chosen and added to the shelf.
 */
class ImportBookActivity : BaseImportBookActivity<ActivityImportBookBinding, ImportBookViewModel>(),
    ImportBookViewModel.DocsListener {

    override val binding by lazy { ActivityImportBookBinding.inflate(layoutInflater) }
    val viewModel by viewModels<ImportBookViewModel>()
    val adapter by lazy { DocAdapter() }
    val selected = linkedSetOf<FileDoc>()

    /**
     * A null uri, when nothing was picked, leaves the list as it is.
     */
    val selectFolder = registerForActivityResult(HandleFileContract()) { result ->
        result.uri?.let { openFolder(FileDoc.fromUri(this, it)) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The listener is set before any folder can be opened, so onDocsLoaded always has a
        // receiver.
        viewModel.listener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.tvSelectFolder.setOnClickListener { selectFolder.launch { mode = HandleFileContract.DIR } }
        binding.tvAddToShelf.setOnClickListener {
            viewModel.addToBookshelf(selected.toList()) { count ->
                selected.clear()
                // The whole list is rebound so every checkbox drops its checked state.
                adapter.notifyDataSetChanged()
                ToastUtils.show(this, getString(R.string.imports_added_to_shelf, count))
            }
        }
    }

    private fun openFolder(folder: FileDoc) {
        binding.tvPath.text = folder.name
        viewModel.loadDoc(folder)
    }

    override fun onDocsLoaded(docs: List<FileDoc>) {
        // This is posted to the UI thread because the view model may call back from another
        // thread. Folders come first, then names in order, so b.txt, a/ and c.epub sort as a/,
        // b.txt, c.epub.
        runOnUiThread { adapter.setItems(docs.sortedWith(compareBy({ !it.isDir }, { it.name }))) }
    }

    inner class DocAdapter : RecyclerAdapter<FileDoc, ItemImportBookBinding>(this) {
        override fun onCreateBinding(parent: ViewGroup) = ItemImportBookBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemImportBookBinding, item: FileDoc, payloads: MutableList<Any>) {
            binding.cbSelect.text = if (item.isDir) "${item.name}/" else item.name
            // The checked state comes from selected rather than from the view, so recycled rows
            // show the right state.
            binding.cbSelect.isChecked = item in selected
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemImportBookBinding) {
            binding.cbSelect.setOnClickListener {
                val doc = getItem(holder.layoutPosition) ?: return@setOnClickListener
                if (doc.isDir) {
                    // Tapping a folder's checkbox checks it; this undoes that and opens the folder
                    // instead.
                    binding.cbSelect.isChecked = false
                    openFolder(doc)
                } else if (!selected.add(doc)) {
                    selected.remove(doc)
                }
            }
        }
    }
}
