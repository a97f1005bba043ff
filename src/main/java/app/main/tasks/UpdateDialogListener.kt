/*
 * Handles the app update dialog buttons, and cancelling does nothing.
 */
package app.main.tasks

import app.ui.PrefsUtils
import com.belmetro.read.model.resp.AppEdition
import com.belmetro.read.page.main.MainActivity
import listener.ConfirmListener

class UpdateDialogListener(
    private val appEdition: AppEdition,
    private val activity: MainActivity
) : ConfirmListener {

    override fun onConfirm() {
        // With no file url the app is sent to the background; otherwise the url is opened.
        if (appEdition.fileUrl.isEmpty()) {
            activity.moveTaskToBack(true)
        } else {
            PrefsUtils.openUrl(activity,appEdition.fileUrl)
        }
    }

    override fun onCancel() {

    }
}
