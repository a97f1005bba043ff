/*
 * Shows the txt TOC rules parsed from source as a checkable list and imports the checked ones. The
 * view model does the parsing and keeps the rows, the check states and the matching stored rules
 * in lists indexed by position. SourcesAdapter reads those lists by row position when binding.
 * updateSelectState rewrites the select-all and OK labels from the same state. Errors appear in
 * the message line, and successful parses reach TxtTocRuleChangeHandler through successLiveData.
 */
package com.belmetro.read.page.association

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.CallbackObserver
import app.listeners.CheckedChangeDispatcher
import app.listeners.ClickDispatcher
import app.listeners.DialogClickListener
import app.listeners.ItemClickListener
import app.listeners.ForwardingObserver
import app.listeners.RuleShareClickListener
import app.listeners.TxtTocRuleChangeHandler
import app.ui.dialog.WaitDialog
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogImportSourceBinding
import com.belmetro.read.databinding.ItemSourceImportBinding
import com.belmetro.read.sql.entities.TxtTocRule
import coroutine.LaunchJob
import rules.ImportRulesFinally
import rules.ImportRulesTask

/**
 * Lists the txt TOC rules in source (a JSON text or a url), each with a check box, and imports the
 * checked ones. With finishOnDismiss the hosting activity closes with the dialog.
 */
class ImportTxtTocRuleDialog(
    private val source: String = "",
    private val finishOnDismiss: Boolean = false
) : BaseDialogFragment(R.layout.dialog_import_source, true) {

    /**
     * Scoped to this fragment, so it outlives a recreation of the view; onFragmentCreated relies
     * on that to skip a second parse.
     */
    val viewModel by viewModels<ImportTxtTocRuleViewModel>()
    /**
     * Assigned in onFragmentCreated; the error handler and updateSelectState write through it and
     * must not run before that.
     */
    lateinit var binding: DialogImportSourceBinding
    /**
     * Built on first access to value, not at construction, because SourcesAdapter calls
     * requireContext(), which throws before the fragment is attached.
     */
    @JvmField val adapter = lazy { SourcesAdapter() }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogImportSourceBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter.value
        binding.tvCancel.setOnClickListener(ClickDispatcher(this, 0))
        binding.tvSelectAll.setOnClickListener(DialogClickListener(this, 1))
        binding.tvOk.setOnClickListener(app.base.ActionClickListener(this, 2))
        // Rows already held by the view model are shown as they are; parsing again would append a
        // second copy of every rule, since importSource only adds.
        if (viewModel.allSources.isEmpty()) viewModel.importSource(source)
        else adapter.value.setItems(viewModel.allSources)
    }

    override fun observeData() {
        // Each error message replaces the text of tvMsg.
        viewModel.errorLiveData.observe(this, ForwardingObserver({ msg: String -> binding.tvMsg.text = msg }, 1))
        viewModel.successLiveData.observe(this, CallbackObserver(TxtTocRuleChangeHandler(this)))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // activity is null once the fragment is detached, and then nothing is finished.
        if (finishOnDismiss) activity?.finish()
    }

    fun updateSelectState() {
        // With every row checked, and also with no rows at all, the toggle offers cancel. The OK
        // text gets the checked count and the total, for example 2 and 5.
        binding.tvSelectAll.setText(if (viewModel.isSelectAll) R.string.select_cancel else R.string.select_all)
        binding.tvOk.text = getString(R.string.import_select_count, viewModel.selectCount, viewModel.allSources.size)
    }

    /** After the import: the wait dialog and this dialog close. */
    class OnImported(private val waitDialog: WaitDialog, private val dialog: ImportTxtTocRuleDialog) : () -> Unit {
        /**
         * Closes the wait dialog first. dismissAllowingStateLoss lets this dialog close even when
         * the host's state has already been saved.
         */
        override fun invoke() {
            waitDialog.dismiss()
            dialog.dismissAllowingStateLoss()
        }
    }

    inner class SourcesAdapter : RecyclerAdapter<TxtTocRule, ItemSourceImportBinding>(requireContext()) {
        override fun onCreateBinding(parent: ViewGroup) = ItemSourceImportBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemSourceImportBinding, item: TxtTocRule, payloads: MutableList<Any>) {
            // The row position indexes the view model's lists directly, which is correct only
            // while the adapter's items are allSources in the same order.
            val position = holder.layoutPosition
            binding.checkBox.isChecked = viewModel.selectStatus[position]
            binding.checkBox.text = item.name
            // A null entry in checkSources means no stored rule has this id, so the row is
            // labelled new.
            binding.tvSourceState.setText(if (viewModel.checkSources[position] == null) R.string.source_new else R.string.source_existing)
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemSourceImportBinding) {
            binding.checkBox.setOnCheckedChangeListener(CheckedChangeDispatcher(0, this@ImportTxtTocRuleDialog, holder))
            binding.root.setOnClickListener(ItemClickListener(binding, this@ImportTxtTocRuleDialog, holder, 0))
            binding.tvOpen.setOnClickListener(RuleShareClickListener(this@ImportTxtTocRuleDialog, holder))
        }
    }
}
