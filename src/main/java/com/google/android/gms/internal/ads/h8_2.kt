package com.google.android.gms.internal.ads

import android.content.res.Resources
import android.util.TypedValue
import app.permission.PermissionCallback

/** App helpers under a shrunk name (not part of the ads SDK): dp sizes, error text, the permission callback. */
object h8_2 {
    /** Told when a permission request finishes; the queue sets itself here. */
    @JvmField
    var c: PermissionCallback? = null

    /** dp to whole pixels. */
    @JvmStatic
    fun l(dp: Int): Int = k(dp.toFloat()).toInt()

    /** dp to pixels. */
    @JvmStatic
    fun k(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /** The text an error shows the user. */
    @JvmStatic
    fun t(e: Throwable): String = e.localizedMessage ?: e.toString()
}
