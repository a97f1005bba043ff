/*
 * A dialog built from one inflated message layout. Each text setter writes its view and shows or
 * hides it. The close icon reuses the cancel button's path. The back key is governed both by
 * cancelable and by a key listener that disableBackPress switches on.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.View
import com.belmetro.read.databinding.DialogMessageBinding

/**
 * The update prompt: title, message, a download (positive) and a cancel (negative) button; a null
 * button text hides that button. Confirm and cancel close it and tell onConfirmListener.
 */
class UpdateDialog(context: Context) : Dialog(context) {

    interface OnConfirmListener {
        fun onConfirm(type: Int)
        fun onCancel()
    }

    private val binding = DialogMessageBinding.inflate(layoutInflater)

    var onConfirmListener: OnConfirmListener? = null

    var cancelable = true
        @JvmName("cancelable") set(value) {
            field = value
            setCancelable(value)
        }

    private var backPressEnabled = true

    init {
        setContentView(binding.root)
        binding.btnConfirm.setOnClickListener {
            dismiss()
            // The type passed to onConfirm is always 0 from this dialog.
            onConfirmListener?.onConfirm(0)
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            onConfirmListener?.onCancel()
        }
        binding.ivClose.setOnClickListener { binding.btnCancel.performClick() }
        // Returning true consumes the event. Back is swallowed only after disableBackPress has
        // been called, and every other key falls through.
        setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && !backPressEnabled }
    }

    override fun setTitle(title: CharSequence?) = show(binding.tvTitle, title)

    fun setMessage(message: CharSequence?) = show(binding.tvMessage, message)

    fun setPositiveText(text: CharSequence?) = show(binding.btnConfirm, text)

    fun setNegativeText(text: CharSequence?) = show(binding.btnCancel, text)

    fun hideCancel() {
        binding.btnCancel.visibility = View.GONE
        binding.ivClose.visibility = View.GONE
    }

    fun disableBackPress() {
        backPressEnabled = false
    }

    private fun show(view: android.widget.TextView, text: CharSequence?) {
        view.text = text
        // Only null hides the view. An empty string leaves it visible and blank.
        view.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
