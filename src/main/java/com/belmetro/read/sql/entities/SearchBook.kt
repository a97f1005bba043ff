package com.belmetro.read.sql.entities

/**
 * A book as one source lists it in a search: where it is (bookUrl, in source origin) and what it is
 * called there. score and bad are the marks the change-source list sets on it.
 */
data class SearchBook(
    var bookUrl: String = "",
    var origin: String = "",
    var originName: String = "",
    var name: String = "",
    var author: String = "",
    var tocUrl: String = "",
    var latestChapterTitle: String? = null,
    var score: Int = 0,
    var bad: Int = 0
) {
    /** The book this search result names, read from its source from the start. */
    fun toBook() = Book(
        bookUrl = bookUrl, tocUrl = tocUrl, origin = origin, originName = originName,
        name = name, author = author, latestChapterTitle = latestChapterTitle
    )
}
