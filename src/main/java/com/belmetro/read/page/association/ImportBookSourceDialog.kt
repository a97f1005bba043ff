/*
 * Shows the sources that the view model read from the given text or url as a checkable list, and
 * imports the checked ones. The view model holds the list along with two arrays that match it by
 * position: selectStatus for the check boxes and checkSources for the matching local source, or
 * null. The adapter and the buttons read and change these arrays, and updateSelectionState
 * refreshes the button texts after a change. When finishOnDismiss is set, closing the dialog also
 * closes its activity.
 */
package com.belmetro.read.page.association

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ActionClickListener
import app.listeners.DialogClickListener
import app.listeners.SourceCheckChangeListener
import app.listeners.SourceCodeClickListener
import app.listeners.SourceItemClickListener
import app.ui.dialog.WaitDialog
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogImportSourceBinding
import com.belmetro.read.databinding.ItemSourceImportBinding
import com.belmetro.read.sql.entities.BookSource

/**
 * Lists the book sources in source (a JSON text or a url), each with a check box, and imports the
 * checked ones.
 */
class ImportBookSourceDialog(private val source: String = "", private val finishOnDismiss: Boolean = false) : BaseDialogFragment(R.layout.dialog_import_source, true) {

    val viewModel by viewModels<ImportBookSourceViewModel>()
    lateinit var binding: DialogImportSourceBinding
    /**
     * Built lazily because the adapter needs the dialog's context, which exists only once the
     * dialog is attached.
     */
    val adapter by lazy { SourcesAdapter() }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogImportSourceBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.tvCancel.setOnClickListener(app.base.ActionClickListener(this, 1))
        binding.tvSelectAll.setOnClickListener(ActionClickListener(this, 0))
        binding.tvOk.setOnClickListener(DialogClickListener(this, 0))
        // The view model outlives a re-created dialog, so a list it already holds is shown again
        // instead of being read a second time.
        if (viewModel.allSources.isEmpty()) viewModel.importSource(source)
        else adapter.setItems(viewModel.allSources)
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal, whether by a button or by back, also finishes the host activity when
        // finishOnDismiss is set.
        if (finishOnDismiss) activity?.finish()
    }

    override fun observeData() {
        viewModel.errorLiveData.observe(this) { binding.tvMsg.text = it }
        viewModel.successLiveData.observe(this) {
            // A count above 0 clears the message; 0 shows the wrong-format message above an empty
            // list.
            binding.tvMsg.text = if (it > 0) "" else getString(R.string.wrong_format)
            adapter.setItems(viewModel.allSources)
            updateSelectionState()
        }
    }

    fun updateSelectionState() {
        // The select-all button shows its cancel text while isSelectAll holds, and OK shows the
        // checked count out of the total, for example 3 of 10.
        binding.tvSelectAll.setText(if (viewModel.isSelectAll) R.string.select_cancel else R.string.select_all)
        binding.tvOk.text = getString(R.string.import_select_count, viewModel.selectCount, viewModel.allSources.size)
    }

    /** After the import: the wait dialog and this dialog close. */
    class ImportCallback(private val waitDialog: WaitDialog, private val dialog: ImportBookSourceDialog) : () -> Unit {
        override fun invoke() {
            waitDialog.dismiss()
            // dismissAllowingStateLoss lets the dialog close even if the import ends after its
            // state was saved.
            dialog.dismissAllowingStateLoss()
        }
    }

    inner class SourcesAdapter : RecyclerAdapter<BookSource, ItemSourceImportBinding>(requireContext()) {
        override fun onCreateBinding(parent: ViewGroup) = ItemSourceImportBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemSourceImportBinding, item: BookSource, payloads: MutableList<Any>) {
            // layoutPosition indexes both selectStatus and checkSources, which line up with the
            // list items.
            val position = holder.layoutPosition
            binding.checkBox.isChecked = viewModel.selectStatus[position]
            binding.checkBox.text = item.bookSourceName
            val local = viewModel.checkSources[position]
            // A source is new when no local source matches, and newer when the imported one has a
            // later lastUpdateTime; otherwise it is existing, which covers equal and older times.
            // For example, 200 against a local 100 is newer.
            binding.tvSourceState.setText(
                when {
                    local == null -> R.string.source_new
                    item.lastUpdateTime > local.lastUpdateTime -> R.string.source_newer
                    else -> R.string.source_existing
                }
            )
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemSourceImportBinding) {
            // Each listener receives the dialog and the holder, through which it can reach the
            // row's current position.
            binding.checkBox.setOnCheckedChangeListener(SourceCheckChangeListener(this@ImportBookSourceDialog, holder))
            binding.root.setOnClickListener(SourceItemClickListener(binding, this@ImportBookSourceDialog, holder))
            binding.tvOpen.setOnClickListener(SourceCodeClickListener(this@ImportBookSourceDialog, holder))
        }
    }
}
