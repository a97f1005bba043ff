package com.belmetro.read.page.book.read.config

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.read.config.importDefaultEngines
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

    fun importDefault() {
        execute { importDefaultEngines() }.onSuccess { loadEngines() }
    }
}
