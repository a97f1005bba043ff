package com.belmetro.read.constant

import android.content.pm.PackageManager
import global.AppContext
import java.text.SimpleDateFormat
import java.util.Locale

/** The app's constants: its version, and the date formats of file names and order times. */
object AppConst {
    data class AppInfo(val versionCode: Long, val versionName: String)

    val appInfo: Lazy<AppInfo> = lazy {
        val context = AppContext.get()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        AppInfo(info.longVersionCode, info.versionName ?: "")
    }

    /** Names of saved files, from the time of saving. */
    val fileNameFormat = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ROOT)

    /** The body types a url option's request may name. */
    val bodyTypes = arrayOf("application/json", "application/x-www-form-urlencoded", "text/plain")

    @JvmField
    val SIMPLE_DATE_FORMAT1 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
}
