/*
 * On a click the request is queued with DownloadManager, which shows its own completion notice,
 * and the file name is toasted at once.
 */
package app.browser

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.view.View
import app.reflect.ObjectRef
import app.ui.ToastUtils
import com.belmetro.read.page.browser.WebViewActivity

/** Hands url to the system's download manager, saved as fileName in the Downloads folder. */
class DownloadAction(
    private val activity: WebViewActivity,
    private val url: String,
    private val fileName: ObjectRef<String>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // fileName.element is read at click time, so a name set on the ref after this action was
        // built is the one used.
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName.element)
        activity.getSystemService(DownloadManager::class.java)!!.enqueue(request)
        ToastUtils.show(activity, fileName.element)
    }
}
