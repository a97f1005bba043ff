package app.permission

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.util.Collections
import java.util.Stack

class PermissionHelper {

    val _request: PermissionRequest

    constructor(activity: AppCompatActivity) {
        _request = PermissionRequest(activity)
    }

    constructor(fragment: Fragment) {
        _request = PermissionRequest(fragment)
    }

    /**
     * Add one or more permissions to the pending set.
     */
    fun requestPermissions(vararg permissions: String) {
        // A null pending list drops these permissions; duplicates are kept as given.
        _request.pendingPermissions?.addAll(listOf(*permissions))
    }

    /**
     * Register a callback fired when all permissions are granted.
     */
    fun setGrantCallback(callback: () -> Unit) {
        // Replaces any earlier callback, so only the last one set is used.
        _request.grantCallback = GrantCallbackAdapter(callback)
    }

    /**
     * Put this request on top of the PermissionQueue stack and dispatch it
     * if no request is current or the current one is older than five seconds.
     */
    fun enqueueRequest() {
        val request = _request
        if (PermissionQueue.pendingRequests == null) {
            PermissionQueue.pendingRequests = Stack()
        }
        val stack = PermissionQueue.pendingRequests
        if (stack != null) {
            // Re-enqueuing a request already on the stack moves it to the top instead of adding a
            // second copy.
            val index = stack.indexOf(request)
            if (index >= 0) {
                val last = stack.size - 1
                if (index != last) {
                    Collections.swap(stack, index, last)
                }
            } else {
                stack.push(request)
            }
            if (!stack.empty()) {
                val current = PermissionQueue.currentRequest
                // A current request older than 5000 ms is replaced without waiting for its result.
                if (current == null || System.currentTimeMillis() - current.createdAt > 5000L) {
                    // Pops the top, which is this request, since it was just placed there.
                    PermissionQueue.currentRequest = stack.pop()
                    PermissionQueue.handler.post(PermissionQueue.nextRunnable)
                }
            }
        }
    }

}
