/*
 * Inflates the list row for one system TTS engine in the speak-engine dialog. It hides the row's
 * edit and delete icons, shows the system label, and checks the radio button when the dialog's
 * saved JSON selection names this engine.
 */
package app.read.config

import android.speech.tts.TextToSpeech
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.gson.reflect.TypeToken
import com.belmetro.read.databinding.DialogRecyclerViewBinding
import com.belmetro.read.databinding.ItemHttpTtsBinding
import com.belmetro.read.page.book.read.config.SpeakEngineDialog
import com.belmetro.read.utils.gone
import com.belmetro.read.utils.visible
import app.ui.GsonHolder
import dialog.TitledValue

/** Builds the item view of a system TTS engine in the speak-engine dialog. */
class EngineItemBinder(
    private val dialog: SpeakEngineDialog,
    private val recyclerBinding: DialogRecyclerViewBinding,
    private val info: TextToSpeech.EngineInfo
) : (ViewGroup) -> ViewBinding {

    override fun invoke(parent: ViewGroup): ViewBinding {

        // The row is not attached here (attachToRoot is false), so the recycler view attaches it.
        val binding =
            ItemHttpTtsBinding.inflate(dialog.layoutInflater, recyclerBinding.recyclerView, false)

        // Adds this button to the dialog's engineButtons list, which grows by one each time a row
        // is inflated.
        dialog.engineButtons.add(binding.radioButton)
        binding.ivEdit.gone()
        binding.ivMenuDelete.gone()
        binding.labelSys.visible()
        binding.radioButton.text = info.label
        // The engine name stored in the tag is the value compared with the saved selection below.
        binding.radioButton.tag = info.name
        // Checked when the saved selection names this engine
        binding.radioButton.isChecked = runCatching {
            // If the JSON is malformed the result is null, so the button is left unchecked.
            GsonHolder.getGson().fromJson<TitledValue<String>>(
                dialog.selectedJson, object : TypeToken<TitledValue<String>>() {}.type
            )?.value
        }.getOrNull() == binding.radioButton.tag
        binding.radioButton.setOnClickListener(ItemActionClickListener(0, dialog, info))
        return binding
    }
}
