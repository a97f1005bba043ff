/*
 * Stores bookmarks, which are tied to a book by its name and author.
 */
package com.belmetro.read.sql.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmetro.read.sql.entities.Bookmark

@Dao
interface BookmarkDao {
    /**
     * Grouped by book name, then in chapter order.
     */
    @get:Query("SELECT * FROM bookmarks ORDER BY bookName, chapterIndex")
    val all: List<Bookmark>

    /**
     * Both name and author must match exactly, and an unknown book gives an empty list.
     */
    @Query("SELECT * FROM bookmarks WHERE bookName = :bookName AND bookAuthor = :bookAuthor ORDER BY chapterIndex")
    fun getByBook(bookName: String, bookAuthor: String): List<Bookmark>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookmark: Bookmark)

    @Delete
    fun delete(vararg bookmark: Bookmark)
}
