package com.belmetro.read.page.login

import android.app.Application
import android.content.Intent
import app.ui.toastOnUi
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.webBook.AnalyzeRule
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/** The book source that the login screen logs in to, found by the intent's "key" (its URL). */
class SourceLoginViewModel(application: Application) : BaseViewModel(application) {
    var source: BookSource? = null

    fun initData(intent: Intent, success: (BookSource) -> Unit) {
        execute { appDb.bookSourceDao.getBookSource(intent.getStringExtra("key") ?: "") }
            .onSuccess(Dispatchers.Main) { found -> found?.let { source = it; success(it) } }
    }

    /** Keeps the form's values as the source's login info, then posts them to its login URL; done follows either outcome. */
    fun login(values: Map<String, String>, done: () -> Unit) {
        val source = source ?: return
        execute {
            source.loginInfo = Gson().toJson(values)
            appDb.bookSourceDao.update(source)
            val url = AnalyzeRule.absoluteUrl(source.bookSourceUrl, source.loginUrl ?: return@execute)
            val form = FormBody.Builder().apply { values.forEach { (k, v) -> add(k, v) } }.build()
            OkHttpClient().newCall(Request.Builder().url(url).post(form).build()).execute().use {
                if (!it.isSuccessful) error("${it.code} $url")
            }
        }.onError { context.toastOnUi("登录失败:${it.localizedMessage}") }
            .onFinally(Dispatchers.Main) { done() }
    }
}
