/*
 * Shows the replace rules that ImportReplaceRuleViewModel parses from source as a checklist, and
 * keeps the select-all text and the ok count in step with the check boxes. A fresh view model is
 * asked to import source; one that already holds rules is only redrawn. Check states live in the
 * view model's selectedStates, indexed by row. A box the user changes writes straight into that
 * list before the texts are refreshed. With finishOnDismiss, closing the dialog also finishes the
 * host activity.
 */
package com.belmetro.read.page.association

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ActivityClickListener
import app.listeners.MultiActionClickListener
import app.listeners.MultiTargetClickListener
import app.ui.dialog.WaitDialog
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogImportSourceBinding
import com.belmetro.read.databinding.ItemSourceImportBinding
import com.belmetro.read.sql.entities.ReplaceRule

/**
 * Lists the replace rules in source (a JSON text or a url), each with a check box, and imports the
 * checked ones.
 */
class ImportReplaceRuleDialog(private val source: String = "", private val finishOnDismiss: Boolean = false) : BaseDialogFragment(R.layout.dialog_import_source, true) {

    val viewModel by viewModels<ImportReplaceRuleViewModel>()
    lateinit var binding: DialogImportSourceBinding
    /**
     * The Lazy itself stays public for outside access. adapter below delegates to it, so both
     * reach the same instance.
     */
    @JvmField val adapterLazy = lazy { SourcesAdapter() }
    private val adapter by adapterLazy

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogImportSourceBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.tvCancel.setOnClickListener(ActivityClickListener(this, 0))
        binding.tvSelectAll.setOnClickListener(MultiActionClickListener(this, 0))
        binding.tvOk.setOnClickListener(MultiTargetClickListener(this, 0))
        // import appends every rule to the view model's lists, so a held list is redrawn instead
        // of being parsed again.
        if (viewModel.allRules.isEmpty()) viewModel.import(source) else adapter.setItems(viewModel.allRules)
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        if (finishOnDismiss) activity?.finish()
    }

    override fun observeData() {
        viewModel.errorLiveData.observe(this) { binding.tvMsg.text = it }
        viewModel.successLiveData.observe(this) {
            // Zero parsed rules show the wrong-format message; any other count clears the line.
            binding.tvMsg.text = if (it > 0) "" else getString(R.string.wrong_format)
            adapter.setItems(viewModel.allRules)
            updateSelectText()
        }
    }

    /**
     * Counts come from selectedStates directly. For example, [true, false] gives the select-all
     * text and an ok text built from 1 and 2. An empty list counts as all selected.
     */
    fun updateSelectText() {
        val states = viewModel.selectedStates
        binding.tvSelectAll.setText(if (states.all { it }) R.string.select_cancel else R.string.select_all)
        binding.tvOk.text = getString(R.string.import_select_count, states.count { it }, states.size)
    }

    /** After the import: the wait dialog and this dialog close. */
    class ImportFinishedCallback(private val waitDialog: WaitDialog, private val dialog: ImportReplaceRuleDialog) : () -> Unit {
        override fun invoke() {
            waitDialog.dismiss()
            dialog.dismissAllowingStateLoss()
        }
    }

    inner class SourcesAdapter : RecyclerAdapter<ReplaceRule, ItemSourceImportBinding>(requireContext()) {
        override fun onCreateBinding(parent: ViewGroup) = ItemSourceImportBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemSourceImportBinding, item: ReplaceRule, payloads: MutableList<Any>) {
            val position = holder.layoutPosition
            binding.checkBox.isChecked = viewModel.selectedStates[position]
            binding.checkBox.text = item.name
            // A rule whose id is already stored reads as existing; all others read as new.
            binding.tvSourceState.setText(if (viewModel.checkRules[position] == null) R.string.source_new else R.string.source_existing)
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemSourceImportBinding) {
            // isPressed separates a user tap from the isChecked set in onBindItem. Without it,
            // binding a recycled row would write that row's old state into selectedStates.
            binding.checkBox.setOnCheckedChangeListener { button, checked ->
                if (button.isPressed) {
                    viewModel.selectedStates[holder.layoutPosition] = checked
                    updateSelectText()
                }
            }
        }
    }
}
