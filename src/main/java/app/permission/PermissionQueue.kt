package app.permission

import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.ads.h8_2
import java.util.Stack

/**
 * Process-wide stack that dispatches [PermissionRequest]s one at a time.
 *
 * Also registers itself as the global [PermissionCallback], advancing the queue
 * whenever a request finishes.
 */
object PermissionQueue : PermissionCallback {

    /**
     * Bound to the main looper, so nextRunnable always runs on the UI thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val nextRunnable = NextRunnable()

    init {
        // On first access this object stores itself in h8_2.c, so finished requests lead back to
        // dispatchNext.
        h8_2.c = this
    }


    // Pending requests; the most recently enqueued one is dispatched first.
    @JvmField
    var pendingRequests: Stack<PermissionRequest>? = null

    // The request currently being dispatched.
    @JvmField
    var currentRequest: PermissionRequest? = null

    override fun onAllGranted() {
        dispatchNext()
    }

    override fun onPermissionsDenied(deniedPermissions: Array<String>) {
        dispatchNext()
    }

    fun dispatchNext() {
        if (currentRequest != null) {
            // Drops the finished request's grant callback so a later result on it cannot fire it
            // again.
            currentRequest!!.grantCallback = null
        }

        currentRequest = null

        // Null when the stack is empty or was never created, which leaves the queue idle.
        val next = if (pendingRequests != null && !(pendingRequests as Stack<PermissionRequest>).isEmpty()) (pendingRequests as Stack<PermissionRequest>).pop()
        else null

        currentRequest = next

        if (currentRequest != null) {
            // Dispatch the next request on the main thread.
            handler.post(nextRunnable)
        }
    }
}
