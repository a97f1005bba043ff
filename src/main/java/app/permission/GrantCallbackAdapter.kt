package app.permission

/**
 * Adapter allowing plain `() -> Unit` lambdas to be used where a
 * [GrantCallback] is expected.
 *
 * Used by [PermissionHelper] to bridge its lambda-based API to
 * the [PermissionRequest] callback interface.
 *
 * @property callback the lambda to invoke when all permissions are granted
 */
class GrantCallbackAdapter(val callback: () -> Unit) : GrantCallback {

    /**
     * Exceptions from the lambda propagate here; PermissionRequest.notifyGranted catches them.
     */
    override fun onGranted() {
        callback()
    }
}
