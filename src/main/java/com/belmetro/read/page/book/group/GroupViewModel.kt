package com.belmetro.read.page.book.group

import android.app.Application
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookGroup

/** Saves and deletes bookshelf groups; a deleted group is taken out of its books too. */
class GroupViewModel(application: Application) : BaseViewModel(application) {

    fun updateGroups(vararg groups: BookGroup, finally: (() -> Unit)?) {
        execute { appDb.bookGroupDao.update(*groups) }.onFinally { finally?.invoke() }
    }

    fun delGroup(vararg groups: BookGroup, finally: (() -> Unit)?) {
        execute {
            appDb.bookGroupDao.delete(*groups)
            groups.forEach { appDb.bookGroupDao.removeFromBooks(it.groupId) }
        }.onFinally { finally?.invoke() }
    }
}
