/*
 * Browses a remote book folder as a stack of opened directories and adds the checked books to the
 * shelf. dirs holds the path from the root: openDir pushes a folder and back pops one, and each
 * change calls loadList, which shows the path and asks the view model for that folder. The adapter
 * owns the selection, and updateSelection mirrors its size on the add button. initDataCoroutine
 * starts undispatched before the first loadList, so its collection is already in place when
 * loading begins.
 */
package com.belmetro.read.page.book.import_.remote

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.remotebook.initDataCoroutine
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityRemoteBookBinding
import com.belmetro.read.model.remote.RemoteBook
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/** Browses the WebDav book folder; the selected books are added to the shelf. */
class RemoteBookActivity : VMBaseActivity<ActivityRemoteBookBinding, RemoteBookViewModel>(),
    RemoteBookAdapter.CallBack {

    public override val binding by lazy { ActivityRemoteBookBinding.inflate(layoutInflater) }
    val viewModel by viewModels<RemoteBookViewModel>()
    val adapter by lazy { RemoteBookAdapter(this, this) }
    private val dirs = ArrayList<RemoteBook>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.btnAdd.setOnClickListener {
            binding.refreshProgressBar.setAutoLoading(true)
            // A copy of the selection is handed over, because the callback clears
            // adapter.selected. After the add, the list reloads so the checkboxes show the new
            // shelf state.
            viewModel.addToBookshelf(HashSet(adapter.selected)) {
                adapter.selected.clear()
                updateSelection()
                loadList()
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With an empty stack the screen is at the root, so back closes it; otherwise back
                // goes up one folder.
                if (dirs.isEmpty()) return finish()
                dirs.removeAt(dirs.lastIndex)
                loadList()
            }
        })
        // The list is collected (and dataCallback set) before the first load starts
        lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) { initDataCoroutine(this@RemoteBookActivity) }
        updateSelection()
        loadList()
    }

    private fun loadList() {
        val path = dirs.lastOrNull()?.path
        binding.tvPath.text = path ?: "/"
        binding.refreshProgressBar.setAutoLoading(true)
        // The callback ignores its Boolean, so the progress bar stops whether the listing loaded
        // or failed.
        viewModel.loadRemoteBookList(path) { binding.refreshProgressBar.setAutoLoading(false) }
    }

    override fun openDir(remoteBook: RemoteBook) {
        dirs.add(remoteBook)
        loadList()
    }

    override fun updateSelection() {
        binding.btnAdd.isEnabled = adapter.selected.isNotEmpty()
        binding.btnAdd.text = getString(R.string.add_to_bookshelf_count, adapter.selected.size)
    }
}
