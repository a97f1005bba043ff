package com.belmetro.read.page.rss.read

import app.ui.saveImageTo
import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.RssSource

/** The article an RSS screen opens: its link ("link" extra) and the source it came from ("origin"). */
class ReadRssViewModel(application: Application) : BaseViewModel(application) {

    var rssSource: RssSource? = null
    val urlLiveData = MutableLiveData<String>()

    fun initData(intent: Intent) {
        val origin = intent.getStringExtra("origin")
        val link = intent.getStringExtra("link") ?: origin ?: return
        execute {
            rssSource = origin?.let { appDb.rssSourceDao.getByKey(it) }
            link
        }.onSuccess {
            urlLiveData.postValue(it)
        }
    }

    /** The image src saved into the folder picked (ResultHandler). */
    fun saveImage(uri: android.net.Uri, src: String?) = saveImageTo(uri, src)
}
