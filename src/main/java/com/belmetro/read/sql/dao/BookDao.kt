/*
 * Reads and writes the shelf's books, keyed by bookUrl.
 */
package com.belmetro.read.sql.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belmetro.read.sql.entities.Book

@Dao
interface BookDao {
    /**
     * The most recently read book comes first.
     */
    @get:Query("SELECT * FROM books ORDER BY durChapterTime DESC")
    val all: List<Book>

    /** Books whose table of contents may be refreshed. */
    @get:Query("SELECT * FROM books WHERE canUpdate = 1")
    val hasUpdateBooks: List<Book>

    /**
     * Null when no book with that url is shelved.
     */
    @Query("SELECT * FROM books WHERE bookUrl = :bookUrl")
    fun getBook(bookUrl: String): Book?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg book: Book)

    /**
     * Rows are matched by bookUrl; a book not yet stored is not inserted.
     */
    @Update
    fun update(vararg book: Book)

    @Delete
    fun delete(vararg book: Book)
}
