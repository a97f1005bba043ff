/*
 * Entry points that recheck a request's permissions and report the result.
 */
package app.permission

interface PermissionResultListener {
    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray)

    fun retryPending()

}
