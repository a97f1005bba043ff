package com.belmetro.read.page.main.bookshelf

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.google.gson.reflect.TypeToken
import app.ui.GsonHolder

class BookshelfViewModel(application: Application) : BaseViewModel(application) {
    /** How many books the last import added. */
    val importedLiveData = MutableLiveData<Int>()

    /** Adds the books of text (a JSON array of books) not yet on the shelf, in group groupId (0: none). */
    fun importBookshelf(groupId: Long, text: String?) {
        val books: List<Book> = GsonHolder.getGson().fromJson(text ?: return, object : TypeToken<List<Book>>() {}.type)
        val added = books.filter { it.bookUrl.isNotEmpty() && appDb.bookDao.getBook(it.bookUrl) == null }
        added.forEach { if (groupId > 0) it.group = groupId }
        appDb.bookDao.insert(*added.toTypedArray())
        importedLiveData.postValue(added.size)
    }
}
