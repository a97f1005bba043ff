package app.permission

/**
 * Told when every permission of a request is granted.
 */
interface GrantCallback {
    fun onGranted()
}
