package com.belmetro.read.page.book.read

import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.model.BookHelp
import com.belmetro.read.page.book.toc.ChapterListAdapter
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fills the fragment's chapter list with the book's stored chapters, then lets it scroll to the current one. */
suspend fun loadChapters(fragment: MyChapterFragment, book: Book?) {
    book ?: return
    val (chapters, files) = withContext(Dispatchers.IO) {
        appDb.bookChapterDao.getChapterList(book.bookUrl) to BookHelp.getChapterFiles(book)
    }
    val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return
    val adapter = recyclerView.adapter as? ChapterListAdapter ?: return
    adapter.fileNames.addAll(files)
    adapter.setItems(chapters)
    fragment.onListChanged()
}
