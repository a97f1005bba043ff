package com.belmetro.read.sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A book on the shelf: where it comes from and how far it has been read.
 */
@Entity(tableName = "books")
data class Book(
    @PrimaryKey
    var bookUrl: String = "",
    var tocUrl: String = "",
    var origin: String = "",
    var originName: String = "",
    var name: String = "",
    var author: String = "",
    var kind: String? = null,
    var coverUrl: String? = null,
    /** A cover the user picked; shown instead of coverUrl. */
    var customCoverUrl: String? = null,
    /** Flags; 16 marks a book whose table of contents could not be updated, 32 an audio book. */
    var type: Int = 0,
    /** The shelf groups the book is in, as bits of BookGroup.groupId. */
    var group: Long = 0,
    var intro: String? = null,
    var latestChapterTitle: String? = null,
    var totalChapterNum: Int = 0,
    var durChapterTitle: String? = null,
    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0,
    var durChapterTime: Long = System.currentTimeMillis(),
    var canUpdate: Boolean = true,
    /** The book's own page animation; null follows the reader's setting. */
    var pageAnim: Int? = null,
    /** The book's own read-aloud engine; null follows the app's ("appTtsEngine"). */
    var ttsEngine: String? = null
) {
    val displayCover: String?
        get() = if (customCoverUrl.isNullOrEmpty()) coverUrl else customCoverUrl

    /** Stores the book, replacing the one with its bookUrl. */
    fun save() = com.belmetro.read.sql.appDb.bookDao.insert(this)
}
