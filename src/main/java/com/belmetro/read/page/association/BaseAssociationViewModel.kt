package com.belmetro.read.page.association

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.R
import com.belmetro.read.base.BaseViewModel

/** Tells which import a JSON text is for, by the keys of its (first) object. */
open class BaseAssociationViewModel(application: Application) : BaseViewModel(application) {

    /** (kind, text): kind is one of bookSource, rssSource, replaceRule, theme, txtRule, httpTts. */
    val successLive = MutableLiveData<Pair<String, String>>()
    val errorLive = MutableLiveData<String>()

    fun importJson(json: String) {
        when {
            json.contains("\"bookSourceUrl\"") -> successLive.postValue("bookSource" to json)
            json.contains("\"sourceUrl\"") -> successLive.postValue("rssSource" to json)
            json.contains("\"pattern\"") -> successLive.postValue("replaceRule" to json)
            json.contains("\"themeName\"") -> successLive.postValue("theme" to json)
            json.contains("\"rule\"") -> successLive.postValue("txtRule" to json)
            json.contains("\"url\"") -> successLive.postValue("httpTts" to json)
            else -> errorLive.postValue(context.getString(R.string.wrong_format))
        }
    }
}
