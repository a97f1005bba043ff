package com.belmetro.read.page.login

import android.app.Application
import android.content.Intent
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource
import kotlinx.coroutines.Dispatchers

/** The book source that the login screen logs in to, found by the intent's "key" (its URL). */
class SourceLoginViewModel(application: Application) : BaseViewModel(application) {
    var source: BookSource? = null

    fun initData(intent: Intent, success: (BookSource) -> Unit) {
        execute { appDb.bookSourceDao.getBookSource(intent.getStringExtra("key") ?: "") }
            .onSuccess(Dispatchers.Main) { found -> found?.let { source = it; success(it) } }
    }
}
