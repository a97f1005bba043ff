package com.belmetro.read.page.book.source.manage

import android.app.Application
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource

class BookSourceViewModel(application: Application) : BaseViewModel(application) {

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
