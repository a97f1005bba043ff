/*
 * Shows a wait layout in a dialog that stays open when tapped outside, though the back key can
 * still cancel it.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import com.belmetro.read.databinding.DialogWaitBinding

class WaitDialog(context: Context) : Dialog(context) {

    private val binding = DialogWaitBinding.inflate(layoutInflater)

    init {
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
    }

}
