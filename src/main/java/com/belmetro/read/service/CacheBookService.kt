package com.belmetro.read.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The background chapter-download service, as far as the tree uses it: its running flag, which
 * makes the main screen's CacheBookLoop stand down.
 */
class CacheBookService : Service() {

    override fun onCreate() {
        super.onCreate()
        isRun = true
    }

    override fun onDestroy() {
        isRun = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @Volatile
        var isRun = false
    }
}
