package com.belmetro.read.page.rss.read

import app.ui.saveImageTo
import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.RssSource
import com.belmetro.read.sql.entities.RssStar

/** The article an RSS screen opens: its link ("link" extra) and the source it came from ("origin"). */
class ReadRssViewModel(application: Application) : BaseViewModel(application) {

    var rssSource: RssSource? = null
    val urlLiveData = MutableLiveData<String>()
    /** The article as a favourite, and whether it is in the favourites. */
    var rssStar: RssStar? = null
    val starred = MutableLiveData<Boolean>()

    fun initData(intent: Intent) {
        val origin = intent.getStringExtra("origin")
        val link = intent.getStringExtra("link") ?: origin ?: return
        execute {
            rssSource = origin?.let { appDb.rssSourceDao.getByKey(it) }
            rssStar = RssStar(origin ?: "", link, intent.getStringExtra("title") ?: link)
            starred.postValue(appDb.rssStarDao.get(origin ?: "", link) != null)
            link
        }.onSuccess {
            urlLiveData.postValue(it)
        }
    }

    /** Stars the article, or unstars a starred one. */
    fun toggleStar() = execute {
        val star = rssStar ?: return@execute
        if (starred.value == true) appDb.rssStarDao.delete(star)
        else appDb.rssStarDao.insert(star.copy(starTime = System.currentTimeMillis()))
        starred.postValue(starred.value != true)
    }

    /** The image src saved into the folder picked (ResultHandler). */
    fun saveImage(uri: android.net.Uri, src: String?) = saveImageTo(uri, src)
}
