package com.belmetro.read.page.book.source.manage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.CheckSource
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class BookSourceViewModel(application: Application) : BaseViewModel(application) {

    /** The urls of the sources the last check found failing. */
    val checkFailed = MutableLiveData<Set<String>>(emptySet())

    /** Checks the sources side by side with the check settings (CheckSource). */
    fun check(sources: List<BookSource>) = execute {
        val results = sources.map { async { it.bookSourceUrl to CheckSource.check(it) } }.awaitAll()
        checkFailed.postValue(results.filter { !it.second }.map { it.first }.toSet())
    }

    fun enable(source: BookSource, enabled: Boolean) = execute {
        appDb.bookSourceDao.update(source.copy(enabled = enabled))
    }

    fun topSource(source: BookSource) = execute {
        val min = appDb.bookSourceDao.all.minOfOrNull { it.customOrder } ?: 0
        appDb.bookSourceDao.update(source.copy(customOrder = min - 1))
    }

    fun del(source: BookSource) = execute { appDb.bookSourceDao.delete(source) }

    /** Takes the group name out of every source that is in it. */
    fun delGroup(group: String) {
        appDb.bookSourceDao.all.filter { it.bookSourceGroup?.split(",")?.contains(group) == true }.forEach { source ->
            val groups = source.bookSourceGroup!!.split(",").filter { it != group }
            appDb.bookSourceDao.update(source.copy(bookSourceGroup = groups.joinToString(",").ifEmpty { null }))
        }
    }
}
