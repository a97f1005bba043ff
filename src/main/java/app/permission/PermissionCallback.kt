/*
 * Receives a request's final outcome: all granted, or the names still denied.
 */
package app.permission

interface PermissionCallback {
    fun onAllGranted()

    fun onPermissionsDenied(deniedPermissions: Array<String>)
}
