/*
 * Shows the read-aloud engines that ImportHttpTtsViewModel parses from source as a checklist, and
 * keeps the header text and the ok count in step with the checked rows. On creation the dialog
 * asks the view model to load source only if it holds nothing yet; otherwise it shows the held
 * list again. The view model then posts either a count or an error message, and the observers fill
 * the list and refresh the texts. Each row reads its check state and its stored match from the
 * view model's parallel lists by layout position, so those lists must keep the same order as the
 * shown items.
 */
package com.belmetro.read.page.association

import app.listeners.ActionClickListener3
import app.listeners.DialogClickListener2
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.DictTtsObserver
import app.listeners.HttpTtsCheckListener
import app.listeners.TtsAudioFileObserver
import app.ui.ActivityUtils
import app.ui.GsonHolder
import app.ui.dialog.WaitDialog
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogImportSourceBinding
import com.belmetro.read.databinding.ItemSourceImportBinding
import com.belmetro.read.page.widget.dialog.CodeDialog
import com.belmetro.read.sql.entities.HttpTTS

/**
 * Lists the read-aloud engines in source (a JSON text or a url), each with a check box, and
 * imports the checked ones. With finishOnDismiss the hosting activity closes with the dialog.
 */
class ImportHttpTtsDialog(
    private val source: String = "",
    private val finishOnDismiss: Boolean = false
) : BaseDialogFragment(R.layout.dialog_import_source, true) {

    /**
     * Scoped to this fragment, so the parsed engines and their check states outlive a rebuilt view
     * of the same fragment.
     */
    val viewModel by viewModels<ImportHttpTtsViewModel>()
    lateinit var binding: DialogImportSourceBinding
    /**
     * Kept as a Lazy rather than a delegate, so callers read adapter.value. The adapter needs
     * requireContext, so it is built on its first read in onFragmentCreated.
     */
    @JvmField val adapter = lazy { SourcesAdapter() }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogImportSourceBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter.value
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvSelectAll.setOnClickListener(ActionClickListener3(this, 0))
        binding.tvOk.setOnClickListener(DialogClickListener2(this, 0))
        // importSource appends to the view model's lists, so a second call would list every engine
        // twice. A held list is therefore only redrawn.
        if (viewModel.allSources.isEmpty()) viewModel.importSource(source)
        else adapter.value.setItems(viewModel.allSources)
    }

    override fun observeData() {
        // An error only replaces the status line; the list stays as it was.
        viewModel.errorLiveData.observe(this, DictTtsObserver({ msg: String -> binding.tvMsg.text = msg }, 0))
        viewModel.successLiveData.observe(this, TtsAudioFileObserver({ count: Int ->
            binding.tvMsg.text = if (count > 0) "" else getString(R.string.wrong_format)
            adapter.value.setItems(viewModel.allSources)
            // Runs after setItems, so the texts count the rows just loaded.
            updateSelectText()
        }, 0))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // activity is null once the fragment is detached, and then nothing is finished.
        if (finishOnDismiss) activity?.finish()
    }

    /**
     * Example: 3 engines with 2 checked give the select-all text and an ok text built from 2 and
     * 3. With all 3 checked, the header offers to cancel the selection. With no engines all() is
     * true, so the cancel text shows.
     */
    fun updateSelectText() {
        binding.tvSelectAll.setText(if (viewModel.isSelectAll) R.string.select_cancel else R.string.select_all)
        binding.tvOk.text = getString(R.string.import_select_count, viewModel.selectCount, viewModel.allSources.size)
    }

    /** After the import: the wait dialog and this dialog close. */
    class LoadedCallback(private val waitDialog: WaitDialog, private val dialog: ImportHttpTtsDialog) : () -> Unit {
        /**
         * The wait dialog closes first. This dialog then closes with state loss allowed, so it
         * still closes after the host has saved its state.
         */
        override fun invoke() {
            waitDialog.dismiss()
            dialog.dismissAllowingStateLoss()
        }
    }

    inner class SourcesAdapter : RecyclerAdapter<HttpTTS, ItemSourceImportBinding>(requireContext()) {
        override fun onCreateBinding(parent: ViewGroup) = ItemSourceImportBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemSourceImportBinding, item: HttpTTS, payloads: MutableList<Any>) {
            // layoutPosition indexes selectedStates and checkSources. This lines up with the item
            // because all three lists were filled in one loop, in the same order.
            val position = holder.layoutPosition
            binding.checkBox.isChecked = viewModel.selectedStates[position]
            binding.checkBox.text = item.name
            binding.tvSourceState.setText(if (viewModel.checkSources[position] == null) R.string.source_new else R.string.source_existing)
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemSourceImportBinding) {
            binding.checkBox.setOnCheckedChangeListener(HttpTtsCheckListener(this@ImportHttpTtsDialog, holder))
            binding.tvOpen.setOnClickListener {
                val item = viewModel.allSources[holder.layoutPosition]
                // Shows the engine serialized with Gson, titled with its row position.
                ActivityUtils.showDialog(this@ImportHttpTtsDialog, CodeDialog(GsonHolder.getGson().toJson(item), "${holder.layoutPosition}"))
            }
        }
    }
}
