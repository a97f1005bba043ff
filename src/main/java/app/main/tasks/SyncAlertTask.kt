package app.main.tasks

import com.belmetro.read.page.main.MainActivity
import dialog.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.Prefs
import webdav.WebDavBackup

class SyncAlertTask(private val activity: MainActivity) {

    suspend fun execute() {
        // A failed or missing backup lookup yields null and returns without any prompt.
        val value = withContext(Dispatchers.IO) {
            WebDavBackup.lastBackupFile().getOrNull()
        } ?: return
        // Offer a restore only when the remote backup is more than a minute newer than the last one seen
        if (value.lastModified - Prefs.getLong("lastBackup",0L) > 60*1000) {
            // Saved before asking, so declining still marks this backup as seen and it is not
            // offered again.
            Prefs.setLastBackup(value.lastModified )
            DialogHelper.showAlertDialog(activity, "恢复", "webDav书源比本地新,是否恢复") {
                setCancelButton {}
                setOkButton {
                    activity.viewModel.execute {
                        restoreWebDavJob(value.name)
                    }
                }
            }
        }
    }
}
