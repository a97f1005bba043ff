/*
 * Holds one batch of permission names with a weak context source and turns a recheck of them into
 * a grant or denial report. Both entry points pass through filterUngranted: no missing names leads
 * to notifyGranted, otherwise notifyDenied, optionally behind a rationale dialog. Both outcomes
 * end at h8_2.c if set, where PermissionQueue installs itself to advance.
 */
package app.permission

import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.ads.h8_2

/**
 * Tracks a single batch of runtime permissions: checks which of them are
 * still missing, shows a rationale dialog when a message is set, and
 * notifies a [GrantCallback] / [PermissionCallback] on success or failure.
 */
class PermissionRequest : PermissionResultListener {

    /**
     * Filled by PermissionHelper.requestPermissions; retryPending treats an empty list as all
     * granted.
     */
    var pendingPermissions: java.util.ArrayList<String>? = java.util.ArrayList<String>()
    /**
     * PermissionHelper.enqueueRequest lets a newer request replace this one once it is over 5000
     * ms old.
     */
    val createdAt: Long = System.currentTimeMillis()
    var grantCallback: GrantCallback? = null
    var state = 1

    /**
     * String resource for the rationale; 0 means denials are reported without a dialog.
     */
    var messageResId = 0

    var contextProvider: ContextProvider?

    var dialog: AlertDialog? = null

    constructor(activity: AppCompatActivity) {
        contextProvider = ActivityContextHolder(activity)
    }

    constructor(fragment: Fragment) {
        contextProvider = FragmentContextHolder(fragment)
    }

    override fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        // The outcome comes from rechecking each name, not from grantResults: for [A, B] with only
        // B now granted, [A] is reported denied.
        val deniedPermissions: Array<String>? = filterUngranted(permissions)

        if (deniedPermissions != null) {
            val message = if (messageResId != 0) contextProvider?.getContext()?.getText(messageResId) else null

            if (message != null) {
                showRationaleDialog(message) { notifyDenied(deniedPermissions) }
            } else {
                notifyDenied(deniedPermissions)
            }
        } else {
            notifyGranted()
        }
    }

    override fun retryPending() {
        val deniedPermissions: Array<String>? = filterUngranted(pendingPermissions?.toTypedArray<String>())

        if (deniedPermissions == null) {
            notifyGranted()
        } else {
            notifyDenied(deniedPermissions)
        }
    }

    /**
     * Returns the missing names, or null for null input or when all are granted, so callers test
     * for null. Without a context every name counts as missing, as the check yields null.
     */
    fun filterUngranted(permissions: Array<String>?): Array<String>? {
        var deniedPermissions: MutableList<String>? = null
        if (permissions != null) {
            deniedPermissions = java.util.ArrayList<String>()
            val iterator = permissions.iterator()
            while (iterator.hasNext()) {
                val permission = iterator.next()

                if (contextProvider?.getContext()?.let {
                        ContextCompat.checkSelfPermission(it, permission)
                    } != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission)
                }
            }

            if (deniedPermissions.size > 0) {
                return deniedPermissions.toTypedArray<String>()
            } else {
                return null
            }
        }
        return null
    }

    fun notifyGranted() {
        try {
            // A throwing grant callback is ignored so the queue still advances below.
            grantCallback?.onGranted()
        } catch (_: Exception) {  }

        h8_2.c?.onAllGranted()

    }

    fun showRationaleDialog(message: CharSequence, onNegative: ()->Unit) {
        // Closes any earlier dialog from this request so only one is open.
        dialog?.dismiss()
        // With no context (the host gone or detached) no dialog can show: the denial is reported.
        val ctx = contextProvider?.getContext() ?: return onNegative()
        // A failure while building or showing the dialog reports the denial.
        try {
            dialog = AlertDialog.Builder(ctx)
                .setTitle(2131820894)
                .setMessage(message)
                .setPositiveButton(2131820893, PositiveClickListener(ctx))
                .setNegativeButton(2131820891, NegativeClickListener(onNegative))
                .show()
        } catch (th: Throwable) {
            onNegative()
        }
    }

    companion object {
        fun notifyDenied(deniedPermissions: Array<String>) {
            h8_2.c?.onPermissionsDenied(deniedPermissions)
        }
    }
}
