/*
 * Loads read-aloud engines from the text, or from the url it names, and pairs each engine with any
 * stored engine of the same id. It keeps a check state for each one and stores the checked ones on
 * request. The three lists grow together in one loop, so index i means the same engine in each.
 */
package com.belmetro.read.page.association

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.StringFormats
import com.belmetro.read.R
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.HttpTTS

/** The read-aloud engines a JSON text (or the JSON at a url) holds, which of them are chosen, and their import. */
class ImportHttpTtsViewModel(application: Application) : BaseViewModel(application) {

    @JvmField
    val allSources = ArrayList<HttpTTS>()
    /** The same engine already stored, by row; null for a new one. */
    val checkSources = ArrayList<HttpTTS?>()
    @JvmField
    val selectedStates = ArrayList<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    val successLiveData = MutableLiveData<Int>()

    val isSelectAll: Boolean get() = selectedStates.all { it }
    val selectCount: Int get() = selectedStates.count { it }

    fun importSource(text: String) {
        execute {
            val json = importText(text)
            val engines = when {
                StringFormats.isJsonArray(json) -> HttpTTS.fromJsonArray(json).getOrThrow()
                StringFormats.isJsonObject(json) -> listOf(HttpTTS.fromJson(json).getOrThrow())
                else -> throw IllegalArgumentException(context.getString(R.string.wrong_format))
            }
            engines.forEach { tts ->
                val local = appDb.httpTTSDao.get(tts.id)
                allSources.add(tts)
                checkSources.add(local)
                // Only engines whose id is not stored yet start checked. A stored one is never
                // preselected, whatever its content.
                selectedStates.add(local == null)
            }
        }.onError {
            errorLiveData.postValue(it.localizedMessage ?: "ERROR")
        }.onSuccess {
            successLiveData.postValue(allSources.size)
        }
    }

    fun importSelect() {
        // Example: selectedStates [true, false, true] passes rows 0 and 2 to insert. With none
        // checked, an empty array is passed.
        appDb.httpTTSDao.insert(*allSources.filterIndexed { i, _ -> selectedStates[i] }.toTypedArray())
    }
}
