package com.belmetro.read.page.association

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.StringFormats
import com.belmetro.read.R
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource

/** The book sources a JSON text (or the JSON at a url) holds, which of them are chosen, and their import. */
class ImportBookSourceViewModel(application: Application) : BaseViewModel(application) {

    @JvmField
    val allSources = ArrayList<BookSource>()
    /** The same source already stored, by row; null for a new one. */
    val checkSources = ArrayList<BookSource?>()
    @JvmField
    val selectStatus = ArrayList<Boolean>()
    val successLiveData = MutableLiveData<Int>()
    val errorLiveData = MutableLiveData<String>()

    val isSelectAll: Boolean get() = selectStatus.all { it }
    val selectCount: Int get() = selectStatus.count { it }

    fun importSource(text: String) {
        execute {
            val json = importText(text)
            val sources = when {
                StringFormats.isJsonArray(json) -> BookSource.fromJsonArray(json).getOrThrow()
                StringFormats.isJsonObject(json) -> listOf(BookSource.fromJson(json).getOrThrow())
                else -> throw IllegalArgumentException(context.getString(R.string.wrong_format))
            }
            sources.forEach { source ->
                val local = appDb.bookSourceDao.getBookSource(source.bookSourceUrl)
                allSources.add(source)
                checkSources.add(local)
                // new sources and newer versions are chosen at first
                selectStatus.add(local == null || source.lastUpdateTime > local.lastUpdateTime)
            }
        }.onError {
            errorLiveData.postValue(it.localizedMessage ?: "ERROR")
        }.onSuccess {
            successLiveData.postValue(allSources.size)
        }
    }

    suspend fun importSelect() {
        val chosen = allSources.filterIndexed { i, _ -> selectStatus[i] }
        appDb.bookSourceDao.insert(*chosen.toTypedArray())
    }
}
