package com.belmetro.read.page.book.read.config

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.read.config.importDefaultEngines
import app.read.config.importLocalEngines
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.HttpTTS

/** The web speech engines of the HttpTTS table, their import from a file and the default set. */
class SpeakEngineViewModel(application: Application) : BaseViewModel(application) {
    val engines = MutableLiveData<List<HttpTTS>>()
    val errorData = MutableLiveData<String>()

    fun loadEngines() {
        execute { appDb.httpTTSDao.all }.onSuccess { engines.value = it }
    }

    fun importLocal(uri: Uri) {
        execute { importLocalEngines(this@SpeakEngineViewModel, uri) }
            .onSuccess { loadEngines() }
            .onError { errorData.value = it.localizedMessage ?: it.toString() }
    }

    fun importDefault() {
        execute { importDefaultEngines() }.onSuccess { loadEngines() }
    }
}
