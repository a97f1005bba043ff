package app.permission

import android.Manifest

/**
 * The storage permissions: read and write external storage.
 */
object StoragePermissions {

    @JvmField
    val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

}
