package com.belmetro.read.page.association

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.ui.StringFormats
import app.ui.readText
import com.belmetro.read.model.localBook.LocalBook

/**
 * What an opened file holds: a JSON of sources, rules, engines or themes goes to its import dialog
 * (successLive: the kind and the text); any other file is a book added to the shelf (openBookLiveData:
 * its url).
 */
class FileAssociationViewModel(application: Application) : BaseAssociationViewModel(application) {

    val openBookLiveData = MutableLiveData<String>()

    fun dispatchIndent(uri: Uri) {
        execute {
            val text = context.readText(uri).trim()
            if (StringFormats.isJsonObject(text) || StringFormats.isJsonArray(text)) {
                importJson(text)
            } else {
                openBookLiveData.postValue(LocalBook.importFile(uri).bookUrl)
            }
        }.onError {
            errorLive.postValue(it.localizedMessage ?: it.toString())
        }
    }
}
