package com.belmetro.read

import android.app.Application
import global.AppContext

/**
 * The application: holds the app context for the helpers and the launcher ad manager that the
 * splash screen and the foreground ad use.
 */
class NovelApp : Application() {

    var launcherAdManager: LauncherAdManager? = null

    override fun onCreate() {
        super.onCreate()
        AppContext.appCtx = this
        launcherAdManager = LauncherAdManager(this)
    }
}
