package com.belmetro.read.sql.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmetro.read.sql.entities.BookSource

@Dao
interface BookSourceDao {
    @get:Query("SELECT * FROM book_sources ORDER BY customOrder")
    val all: List<BookSource>

    @Query("SELECT * FROM book_sources WHERE bookSourceUrl = :key")
    fun getBookSource(key: String): BookSource?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookSource: BookSource)

    @Query("DELETE FROM book_sources")
    fun deleteAll()
}
