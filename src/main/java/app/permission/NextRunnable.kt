package app.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks the system for the current request's missing permissions and hands the answer back to the
 * request; with nothing missing (or no activity to ask from) it rechecks the pending set at once.
 */
class NextRunnable : Runnable {
    override fun run() {
        val request = PermissionQueue.currentRequest ?: return
        val permissions = request.pendingPermissions?.toTypedArray() ?: emptyArray()
        val activity = request.contextProvider?.getContext() as? ComponentActivity
        if (request.filterUngranted(permissions) == null || activity == null) {
            request.retryPending()
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission" + request.createdAt, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            request.onRequestPermissionsResult(
                permissions,
                permissions.map {
                    if (result[it] == true) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                }.toIntArray()
            )
        }
        launcher.launch(permissions)
    }
}
