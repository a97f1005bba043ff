/*
 * Looks up the word passed in the "word" argument and shows its definition. A missing or empty
 * word gives a toast and closes the dialog. Otherwise the dialog observes the view model's
 * definition, then picks the Chinese or English lookup by whether the word holds a Chinese
 * character. Success and error both post to the same LiveData, so the observer hides the spinner
 * and shows either the definition or the error text.
 */
package com.belmetro.read.page.dict

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bindings.viewBinding
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogDictBinding
import com.belmetro.read.model.Dictionary
import com.belmetro.read.utils.hide
import com.belmetro.read.utils.showText
import coroutine.LaunchJob
import dialogs.setLayout
import messages.toast
import java.util.regex.Pattern

class DictDialog : BaseDialogFragment(R.layout.dialog_dict, false) {

    private val viewModel by viewModels<DictViewModel>()

    private val binding by viewBinding { fragment: Fragment -> DialogDictBinding.bind(fragment.requireView()) }

    override fun onStart() {
        super.onStart()
        setLayout(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Makes links in the shown definition clickable.
        binding.tvDict.movementMethod = LinkMovementMethod()

        // Uses plain let, not ?.let, so a null argument still reaches the block, where
        // isNullOrEmpty treats it as empty.
        arguments?.getString("word").let {
            if (it.isNullOrEmpty()) {
                toast(R.string.empty_input)
                dismiss()
            } else {
                // Registered before the lookup starts and tied to the view lifecycle, so no result
                // is shown after the view is destroyed.
                viewModel.definition.observe(viewLifecycleOwner) { definition: String ->
                    binding.rotateLoading.hide()
                    binding.tvDict.showText(definition)
                }


                // Covers U+4E00 to U+9FA5, the common CJK ideographs. Since find() needs only one
                // match, a mixed word such as "apple苹果" goes to the Chinese lookup.
                val pattern = Pattern.compile("[一-龥]")
                val matcher = pattern.matcher(it)
                val isChinese = matcher.find()
                if (isChinese) {
                    val job = viewModel.execute { Dictionary.chinese(it) }
                    // postValue may be called from any thread.
                    job.successCallback = LaunchJob.Callback(null) { definition -> viewModel.definition.postValue(definition) }
                    // On failure the user sees the throwable's toString, meaning its class name
                    // and message, in place of a definition.
                    job.errorCallback = LaunchJob.Callback(null) { error -> viewModel.definition.postValue(error.toString()) }
                } else {
                    val job = viewModel.execute { Dictionary.english(it) }
                    job.successCallback = LaunchJob.Callback(null) { definition -> viewModel.definition.postValue(definition) }
                    job.errorCallback = LaunchJob.Callback(null) { error -> viewModel.definition.postValue(error.toString()) }
                }
            }
        }
    }
}
