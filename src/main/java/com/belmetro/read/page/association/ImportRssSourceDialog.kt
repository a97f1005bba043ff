/*
 * Shows the RSS sources that ImportRssSourceViewModel parses from source as a checklist. Each row
 * is marked as new, as newer than the stored copy, or as already stored. A fresh view model is
 * asked to import source; one that already holds sources is redrawn without a second parse.
 * successLiveData fills the list and refreshes the select texts, while errorLiveData only replaces
 * the status line. Row state is read by layout position from view-model lists that follow the
 * order of allSources.
 */
package com.belmetro.read.page.association

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ActionClickListener2
import app.listeners.AdapterClickListener
import app.listeners.MultiActionClickListener2
import app.listeners.ToggleActionClickListener
import app.listeners.SourceCheckedListener
import app.ui.dialog.WaitDialog
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogImportSourceBinding
import com.belmetro.read.databinding.ItemSourceImportBinding
import com.belmetro.read.sql.entities.RssSource

/**
 * Lists the RSS sources in source (a JSON text or a url), each with a check box, and imports the
 * checked ones. With finishOnDismiss the hosting activity closes with the dialog.
 */
class ImportRssSourceDialog(
    private val source: String = "",
    private val finishOnDismiss: Boolean = false
) : BaseDialogFragment(R.layout.dialog_import_source, true) {

    val viewModel by viewModels<ImportRssSourceViewModel>()
    lateinit var binding: DialogImportSourceBinding
    @JvmField val adapterDelegate = lazy { SourcesAdapter() }
    /**
     * Reads through adapterDelegate, the Lazy kept public for outside access, so both give the
     * same instance.
     */
    val adapter by adapterDelegate

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogImportSourceBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.tvCancel.setOnClickListener(MultiActionClickListener2(this, 0))
        binding.tvSelectAll.setOnClickListener(ToggleActionClickListener(this, 0))
        binding.tvOk.setOnClickListener(ActionClickListener2(this, 0))
        // importSource appends, so parsing again would list each source twice. A held list is only
        // redrawn.
        if (viewModel.allSources.isEmpty()) viewModel.importSource(source)
        else adapter.setItems(viewModel.allSources)
    }

    override fun observeData() {
        viewModel.errorLiveData.observe(this) { binding.tvMsg.text = it }
        viewModel.successLiveData.observe(this) {
            // Zero parsed sources show the wrong-format message; any other count clears the line.
            binding.tvMsg.text = if (it > 0) "" else getString(R.string.wrong_format)
            adapter.setItems(viewModel.allSources)
            updateSelectState()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (finishOnDismiss) activity?.finish()
    }

    /**
     * Example: 4 sources with 3 checked give the select-all text and an ok text built from 3 and
     * 4. With all 4 checked, the header offers the cancel text.
     */
    fun updateSelectState() {
        binding.tvSelectAll.setText(if (viewModel.isSelectAll) R.string.select_cancel else R.string.select_all)
        binding.tvOk.text = getString(R.string.import_select_count, viewModel.selectCount, viewModel.allSources.size)
    }

    /** After the import: the wait dialog and this dialog close. */
    class ImportFinishedCallback(private val waitDialog: WaitDialog, private val dialog: ImportRssSourceDialog) : () -> Unit {
        override fun invoke() {
            waitDialog.dismiss()
            dialog.dismissAllowingStateLoss()
        }
    }

    inner class SourcesAdapter : RecyclerAdapter<RssSource, ItemSourceImportBinding>(requireContext()) {
        override fun onCreateBinding(parent: ViewGroup) = ItemSourceImportBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemSourceImportBinding, item: RssSource, payloads: MutableList<Any>) {
            val position = holder.layoutPosition
            // selectStatus starts true for new sources and for sources newer than the stored copy.
            binding.checkBox.isChecked = viewModel.selectStatus[position]
            binding.checkBox.text = item.sourceName
            val local = viewModel.checkSources[position]
            binding.tvSourceState.setText(
                when {
                    local == null -> R.string.source_new
                    // Example: an imported lastUpdateTime of 200 against a stored 100 reads as
                    // newer, and the view model checks such a row at first. Equal or older times
                    // read as existing.
                    item.lastUpdateTime > local.lastUpdateTime -> R.string.source_newer
                    else -> R.string.source_existing
                }
            )
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemSourceImportBinding) {
            binding.checkBox.setOnCheckedChangeListener(SourceCheckedListener(this@ImportRssSourceDialog, holder))
            binding.tvOpen.setOnClickListener(AdapterClickListener(0, this@ImportRssSourceDialog, holder))
        }
    }
}
