/*
 * Serves as one click listener for several screens: kind picks the action, and target is cast to
 * the type that action needs, so a mismatched pair throws ClassCastException on click.
 */
package app.ui2

import android.view.View
import coroutine.LaunchJob
import app.listeners.ImportSuccessBlock
import app.listeners.ImportThemeBlock
import app.read.config.AutoReadAction
import app.ui.dialog.WaitDialog
import com.firebase.ui.auth.ui.phone.CheckPhoneNumberFragment
import com.belmetro.read.page.association.ImportThemeDialog
import com.belmetro.read.page.book.read.BaseReadBookActivity
import com.belmetro.read.page.book.read.config.AutoReadDialog
import com.belmetro.read.page.book.read.config.ReadAloudDialog
import com.belmetro.read.page.config.CoverRuleConfigDialog
import com.belmetro.read.page.main.my.MineFragment
import com.belmetro.read.page.widget.DetailSeekBar

class ViewClickListener (
    private val target: Any,
    private val kind: Int,
): View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                val fragment = target as CheckPhoneNumberFragment
                fragment.i.error = null
            }
            // Shows a wait dialog, runs ImportThemeBlock through the dialog's view model, and on
            // success passes the wait dialog and this dialog to ImportFinishedCallback.
            1 -> (target as ImportThemeDialog).run {
                val waitDialog = WaitDialog(requireContext())
                waitDialog.show()
                val model = viewModel
                val callback = ImportThemeDialog.ImportFinishedCallback(waitDialog, this)
                val job = model.execute(block = ImportThemeBlock(model, null))
                job.successCallback = LaunchJob.Callback(null, ImportSuccessBlock(callback, null))
            }
            2 -> {
                // The host activity must be a BaseReadBookActivity, which receives an
                // AutoReadAction for this dialog.
                target as AutoReadDialog
                (target.activity as BaseReadBookActivity).performReadAction(AutoReadAction(target))
            }
            3 -> {
                target as ReadAloudDialog
                target.callBack?.onActionClick()
            }
            4 -> {
                target as CoverRuleConfigDialog
                target.dismissAllowingStateLoss()
            }
            5 -> {
                target as MineFragment
                target.requireLogin()
            }
            else -> {
                // Any kind other than 0 to 5 lands here: for example, progress 5 becomes 6 and
                // onChanged gets 6; SeekBar clamps progress at its max, so the reported value is
                // the clamped one.
                target as DetailSeekBar
                target.binding.seekBar.run {
                    progress += 1
                    target.onChanged?.invoke(progress)
                }
            }
        }
    }
}
