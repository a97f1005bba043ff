/*
 * A message dialog on the same layout as the update prompt. Each text setter fills its view and
 * shows or hides it. The close icon triggers the cancel button, so both routes end in onCancel
 * after the dialog is dismissed.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import com.belmetro.read.databinding.DialogMessageBinding
import listener.ConfirmListener

/**
 * A dialog with a title, a message, confirm and cancel buttons and a close button. Confirm and
 * cancel tell confirmListener, then close the dialog; a null button text hides that button.
 */
class MessageDialog(context: Context) : Dialog(context) {

    private val binding = DialogMessageBinding.inflate(layoutInflater)

    var confirmListener: ConfirmListener? = null

    var cancelable: Boolean = true
        @JvmName("cancelable") set(value) {
            field = value
            setCancelable(value)
        }

    init {
        setContentView(binding.root)
        binding.btnConfirm.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            confirmListener?.onCancel()
        }
        // Because hideCancelButton leaves this icon visible, the user can still cancel through it
        // unless hideCloseButton is also called.
        binding.ivClose.setOnClickListener { binding.btnCancel.performClick() }
    }

    fun setTitleText(text: CharSequence?) = setText(binding.tvTitle, text)

    fun setMessageText(text: CharSequence?) = setText(binding.tvMessage, text)

    fun setConfirmText(text: CharSequence?) = setText(binding.btnConfirm, text)

    fun setCancelText(text: CharSequence?) = setText(binding.btnCancel, text)

    fun hideCancelButton() {
        binding.btnCancel.visibility = View.GONE
    }

    fun hideCloseButton() {
        binding.ivClose.visibility = View.GONE
    }

    private fun setText(view: android.widget.TextView, text: CharSequence?) {
        view.text = text
        // Null hides the view, but an empty string keeps it shown with no text.
        view.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
