/*
 * Shows the themes that ImportThemeViewModel parses from source as a checklist, and keeps the
 * select-all text and the ok count in step with the checks. A fresh view model is asked to import
 * source; one that already holds themes is only redrawn. Row state is read by layout position from
 * the view model's selectStatus and checkSources. A box the user changes writes into selectStatus
 * and calls refreshSelection. The open link shows a theme as JSON. With finishOnDismiss, closing
 * the dialog also finishes the host activity.
 */
package com.belmetro.read.page.association

import app.ui2.ViewClickListener
import app.ui2.ViewClickListener2
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ImportSuccessBlock
import app.listeners.ImportThemeBlock
import app.listeners.RssFunctionObserver
import app.ui.ActivityUtils
import app.ui.GsonHolder
import app.ui.dialog.WaitDialog
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogImportSourceBinding
import com.belmetro.read.databinding.ItemSourceImportBinding
import com.belmetro.read.manage.config.ThemeConfig
import com.belmetro.read.page.widget.dialog.CodeDialog
import coroutine.LaunchJob

/**
 * Lists the themes in source (a JSON text or a url), each with a check box, and saves the checked
 * ones. With finishOnDismiss the hosting activity closes with the dialog.
 */
class ImportThemeDialog(
    private val source: String = "",
    private val finishOnDismiss: Boolean = false
) : BaseDialogFragment(R.layout.dialog_import_source, true) {

    val viewModel by viewModels<ImportThemeViewModel>()
    lateinit var binding: DialogImportSourceBinding
    /**
     * Kept as a Lazy, so callers read adapter.value. The adapter needs requireContext and is built
     * on its first read in onFragmentCreated.
     */
    @JvmField val adapter = lazy { SourcesAdapter() }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogImportSourceBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter.value
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvSelectAll.setOnClickListener(ViewClickListener2(this, 1))
        binding.tvOk.setOnClickListener(ViewClickListener(this, 1))
        // A held list is redrawn rather than imported again, so themes are not listed a second
        // time when the view is rebuilt.
        if (viewModel.allSources.isEmpty()) viewModel.importSource(source)
        else adapter.value.setItems(viewModel.allSources)
    }

    override fun observeData() {
        viewModel.errorLiveData.observe(this) { binding.tvMsg.text = it }
        viewModel.successLiveData.observe(this, RssFunctionObserver({ count: Int ->
            binding.tvMsg.text = if (count > 0) "" else getString(R.string.wrong_format)
            adapter.value.setItems(viewModel.allSources)
            refreshSelection()
        }, 1))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (finishOnDismiss) activity?.finish()
    }

    /**
     * Example: 5 themes with 5 checked give the cancel-selection text and an ok text built from 5
     * and 5. Unchecking one brings back the select-all text.
     */
    fun refreshSelection() {
        binding.tvSelectAll.setText(if (viewModel.isSelectAll) R.string.select_cancel else R.string.select_all)
        binding.tvOk.text = getString(R.string.import_select_count, viewModel.selectCount, viewModel.allSources.size)
    }

    /** After the import: the wait dialog and this dialog close. */
    class ImportFinishedCallback(private val waitDialog: WaitDialog, private val dialog: ImportThemeDialog) : () -> Unit {
        /**
         * The wait dialog closes first. This dialog then closes with state loss allowed, so it
         * still closes after the host has saved its state.
         */
        override fun invoke() {
            waitDialog.dismiss()
            dialog.dismissAllowingStateLoss()
        }
    }

    inner class SourcesAdapter : RecyclerAdapter<ThemeConfig.Config, ItemSourceImportBinding>(requireContext()) {
        override fun onCreateBinding(parent: ViewGroup) = ItemSourceImportBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemSourceImportBinding, item: ThemeConfig.Config, payloads: MutableList<Any>) {
            val position = holder.layoutPosition
            binding.checkBox.isChecked = viewModel.selectStatus[position]
            binding.checkBox.text = item.themeName
            // A theme with a stored counterpart in checkSources reads as existing. Unlike the RSS
            // rows, there is no newer state here.
            binding.tvSourceState.setText(if (viewModel.checkSources[position] == null) R.string.source_new else R.string.source_existing)
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemSourceImportBinding) {
            // isPressed keeps the isChecked set during binding from writing a recycled row's state
            // into selectStatus.
            binding.checkBox.setOnCheckedChangeListener { button, checked ->
                if (button.isPressed) {
                    viewModel.selectStatus[holder.layoutPosition] = checked
                    refreshSelection()
                }
            }
            binding.tvOpen.setOnClickListener {
                val item = viewModel.allSources[holder.layoutPosition]
                // Shows the theme serialized with Gson, titled with its row position.
                ActivityUtils.showDialog(this@ImportThemeDialog, CodeDialog(GsonHolder.getGson().toJson(item), "${holder.layoutPosition}"))
            }
        }
    }
}
