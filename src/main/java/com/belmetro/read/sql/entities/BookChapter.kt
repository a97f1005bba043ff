package com.belmetro.read.sql.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index

/**
 * A chapter of a book's table of contents: its title, where its text is (a URL for an online book,
 * a char range of the file for a local one) and its place in the book.
 */
@Entity(
    tableName = "chapters",
    primaryKeys = ["url", "bookUrl"],
    indices = [Index(value = ["bookUrl", "index"])]
)
data class BookChapter(
    var url: String = "",
    var title: String = "",
    var bookUrl: String = "",
    var index: Int = 0,
    var start: Long? = null,
    var end: Long? = null
) {
    /** The name the chapter's text is cached under. */
    @get:Ignore
    val fileName: String
        get() = String.format("%05d-%s.nb", index, title.hashCode().toString(16))
}
