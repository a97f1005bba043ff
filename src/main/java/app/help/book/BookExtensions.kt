package app.help.book

import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book

fun Book.removeType(flag: Int) {
    type = type and flag.inv()
}

/** Keeps what the reader set on the stored copy of oldBook (progress, group, cover) while a refresh ran. */
fun Book.sync(oldBook: Book) {
    val stored = appDb.bookDao.getBook(oldBook.bookUrl) ?: return
    durChapterTitle = stored.durChapterTitle
    durChapterIndex = stored.durChapterIndex
    durChapterPos = stored.durChapterPos
    durChapterTime = stored.durChapterTime
    group = stored.group
    customCoverUrl = stored.customCoverUrl
    canUpdate = stored.canUpdate
}
