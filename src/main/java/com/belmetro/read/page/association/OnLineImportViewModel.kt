package com.belmetro.read.page.association

import android.app.Application
import android.net.Uri
import http.HttpClients
import okhttp3.Request

/**
 * An import link: its path names the kind (bookSource, rssSource, replaceRule, textTocRule,
 * httpTTS, theme, importonline for a book file) and its src parameter the url, which the import
 * dialog reads itself; for another path the JSON at src tells the kind.
 */
class OnLineImportViewModel(application: Application) : BaseAssociationViewModel(application) {

    fun importLink(uri: Uri) {
        val src = uri.getQueryParameter("src")
        if (src.isNullOrBlank()) {
            errorLive.postValue("no src")
            return
        }
        when (uri.path?.trim('/')) {
            "bookSource" -> successLive.postValue("bookSource" to src)
            "rssSource" -> successLive.postValue("rssSource" to src)
            "replaceRule" -> successLive.postValue("replaceRule" to src)
            "textTocRule" -> successLive.postValue("txtRule" to src)
            "httpTTS" -> successLive.postValue("httpTts" to src)
            "theme" -> successLive.postValue("theme" to src)
            "importonline" -> successLive.postValue("bookFile" to src)
            else -> execute {
                HttpClients.client().newCall(Request.Builder().url(src).build()).execute().use { it.body!!.string() }
            }.onSuccess {
                importJson(it.trim())
            }.onError {
                errorLive.postValue(it.localizedMessage ?: it.toString())
            }
        }
    }
}
