package com.belmetro.read.sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A place in a book kept by the reader: the chapter, the position in it, the text and a note. */
@Entity(tableName = "bookmarks")
data class Bookmark(
    @PrimaryKey
    val time: Long = System.currentTimeMillis(),
    val bookName: String = "",
    val bookAuthor: String = "",
    var chapterIndex: Int = 0,
    var chapterPos: Int = 0,
    var chapterName: String = "",
    var bookText: String = "",
    var content: String = ""
)
