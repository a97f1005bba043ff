/*
 * Builds the engine chooser from two sources. System engines are read once from a short-lived
 * TextToSpeech and added as views to llSysEngines. Web engines come from the view model's LiveData
 * and are shown in a RecyclerView. selectedJson holds the current choice, starting from the saved
 * "appTtsEngine" preference. setSelectedEngine replaces it, unchecks the buttons in engineButtons
 * and rebinds the web rows. A confirmed file import is fed as a HandleFileContract.Result to
 * MultiDispatcher, while OK and Cancel go to listener objects.
 */
package com.belmetro.read.page.book.read.config

import app.listeners.ActionClickListener3
import app.listeners.DialogClickListener2
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.auth.SignInDispatcher
import app.bridge.MultiDispatcher
import app.changesource.AdapterClickListener
import com.belmetro.read.page.document.HandleFileContract
import dialog.AlertDialogBuilder
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.PrefsUtils
import app.ui.ToastUtils
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.DialogRecyclerViewBinding
import com.belmetro.read.databinding.ItemHttpTtsBinding
import app.read.config.EngineItemBinder
import app.read.config.SpeakEngineItemClickListener
import app.read.config.EditTtsClickListener
import com.belmetro.read.sql.entities.HttpTTS
import com.belmetro.read.utils.gone
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import com.belmetro.read.utils.visible

/**
 * Chooses the read-aloud engine: the system's engines and the web engines of the HttpTTS table
 * (imported from a JSON file or the defaults). The choice is saved under "appTtsEngine" on OK.
 */
class SpeakEngineDialog : BaseDialogFragment(R.layout.dialog_recycler_view) {
    val binding by viewBinding(DialogRecyclerViewBinding::bind)
    @JvmField val viewModelDelegate = viewModels<SpeakEngineViewModel>()
    val viewModel by viewModelDelegate
    val engineButtons = arrayListOf<RadioButton>()
    var selectedJson: String? = null
    /** Told when OK saves the choice: the dialog (or activity) that opened this one, if it listens. */
    val callback: CallBack get() = parentFragment as? CallBack ?: activity as? CallBack ?: CallBack {}
    private lateinit var adapter: Adapter
    /** A picked engine file is imported once the user confirms it (SignInDispatcher, then ImportConfirmCallback). */
    private val importDoc = registerForActivityResult(HandleFileContract(), SignInDispatcher(this, 0) as ActivityResultCallback<HandleFileContract.Result>)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        selectedJson = PrefsUtils.getString(requireContext(), "appTtsEngine")
        // The TextToSpeech is created only to list the installed engines and is shut down right
        // after, with no init listener passed.
        TextToSpeech(requireContext(), null).apply {
            engines.forEach { addSystemEngine(it) }
            shutdown()
        }
        binding.toolBar.setTitle(R.string.speak_engine)
        binding.llFooter.visible()
        adapter = Adapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.tvImportLocal.setOnClickListener { importDoc.launch { mode = HandleFileContract.FILE } }
        binding.tvImportDefault.setOnClickListener { viewModel.importDefault() }
        binding.tvCancel.setOnClickListener(ActionClickListener3(this, 4))
        binding.tvOk.setOnClickListener(DialogClickListener2(this, 5))
        // Both observers use the fragment itself as owner: each new list replaces the adapter's
        // items, and each error is shown as a toast.
        viewModel.engines.observe(this) { adapter.setItems(it) }
        viewModel.errorData.observe(this) { ToastUtils.toastFragment(this, it) }
        viewModel.loadEngines()
    }

    private fun addSystemEngine(info: TextToSpeech.EngineInfo) {
        binding.llSysEngines.addView(EngineItemBinder(this, binding, info).invoke(binding.llSysEngines).root)
    }

    /** Marks the engine chosen (a system engine's JSON or a web engine's id) and unmarks the others. */
    fun setSelectedEngine(json: String) {
        selectedJson = json
        // Every button in engineButtons is cleared before the web rows rebind against the new
        // value.
        engineButtons.forEach { it.isChecked = false }
        adapter.notifyDataSetChanged()
    }

    /** The import confirmation: OK imports the file's engines (MultiDispatcher 5). */
    class ImportConfirmCallback(private val uri: Uri, private val dialog: SpeakEngineDialog) : (AlertDialogBuilder) -> Unit {
        override fun invoke(builder: AlertDialogBuilder) {
            // The uri is wrapped as a HandleFileContract.Result with a null second field and
            // passed to MultiDispatcher's onActivityResult, as if it had come back from the
            // picker. The cancel button runs an empty action.
            builder.setOkButton { MultiDispatcher(dialog, 5).onActivityResult(HandleFileContract.Result(uri, null)) }
            builder.setCancelButton { }
        }
    }

    inner class Adapter : RecyclerAdapter<HttpTTS, ItemHttpTtsBinding>(requireContext()) {
        override fun onCreateBinding(parent: ViewGroup) = ItemHttpTtsBinding.inflate(inflater, parent, false)

        override fun onBindItem(holder: ItemViewHolder, binding: ItemHttpTtsBinding, item: HttpTTS, payloads: MutableList<Any>) {
            binding.labelSys.gone()
            binding.radioButton.text = item.name
            // Rows match on the id's string form: a selectedJson of "7" checks only the web engine
            // with id 7. A system engine's JSON matches no id, so every web row is cleared.
            binding.radioButton.isChecked = selectedJson == item.id.toString()
        }

        override fun setListeners(holder: ItemViewHolder, binding: ItemHttpTtsBinding) {
            binding.radioButton.setOnClickListener(SpeakEngineItemClickListener(this, holder, this@SpeakEngineDialog))
            binding.ivEdit.setOnClickListener(EditTtsClickListener(this, holder, this@SpeakEngineDialog))
            // Delete goes through AdapterClickListener with case 1, and then the list is reloaded
            // from the view model straight away.
            binding.ivMenuDelete.setOnClickListener {
                AdapterClickListener(this, holder, 1).onClick(it)
                viewModel.loadEngines()
            }
        }
    }

    companion object {
        @JvmStatic
        fun setSelectedEngine(dialog: SpeakEngineDialog, json: String) = dialog.setSelectedEngine(json)
    }

    /**
     * Declared as a fun interface, so the empty fallback in callback can be written as a lambda.
     */
    fun interface CallBack {
        fun onEngineChanged()
    }
}
