/*
 * Reads and writes a book's chapter rows, which are keyed by url and bookUrl and found by their
 * index.
 */
package com.belmetro.read.sql.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmetro.read.sql.entities.BookChapter

@Dao
interface BookChapterDao {
    /**
     * Chapters come back in reading order; an unknown bookUrl gives an empty list.
     */
    @Query("SELECT * FROM chapters WHERE bookUrl = :bookUrl ORDER BY `index`")
    fun getChapterList(bookUrl: String): List<BookChapter>

    /**
     * Null when the book has no chapter at that index.
     */
    @Query("SELECT * FROM chapters WHERE bookUrl = :bookUrl AND `index` = :index")
    fun getChapter(bookUrl: String, index: Int): BookChapter?

    @Query("SELECT COUNT(*) FROM chapters WHERE bookUrl = :bookUrl")
    fun getChapterCount(bookUrl: String): Int

    /**
     * A chapter with the same url and bookUrl replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookChapter: BookChapter)

    @Query("DELETE FROM chapters WHERE bookUrl = :bookUrl")
    fun delByBook(bookUrl: String)
}
