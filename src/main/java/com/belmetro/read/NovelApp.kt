package com.belmetro.read

import android.app.Application
import app.log2.VipUtils
import com.belmetro.read.sql.appDb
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
        // The stored user is the current one from the start, before any VIP check of the ads
        VipUtils.currentUser = appDb.userDao.getUser.firstOrNull()
        launcherAdManager = LauncherAdManager(this)
    }
}
