/*
 * Stores the book sources, keyed by bookSourceUrl, and watches the groups of the enabled ones.
 */
package com.belmetro.read.sql.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Delete
import androidx.room.Update
import com.belmetro.read.sql.entities.BookSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Dao
interface BookSourceDao {
    /**
     * Listed in the user's custom order.
     */
    @get:Query("SELECT * FROM book_sources ORDER BY customOrder")
    val all: List<BookSource>

    /**
     * Null when no source has that url.
     */
    @Query("SELECT * FROM book_sources WHERE bookSourceUrl = :key")
    fun getBookSource(key: String): BookSource?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookSource: BookSource)

    @Update
    fun update(vararg bookSource: BookSource)

    @Delete
    fun delete(vararg bookSource: BookSource)

    /**
     * Emits again whenever the table changes. flowEnabledGroups turns ["a, b", "b,,c"] into [a, b,
     * c].
     */
    @Query("SELECT bookSourceGroup FROM book_sources WHERE enabled = 1 AND bookSourceGroup IS NOT NULL")
    fun flowEnabledGroupsUnProcessed(): Flow<List<String>>

    /** The groups of the enabled sources, one name each (a source's group field is comma-separated). */
    fun flowEnabledGroups(): Flow<List<String>> = flowEnabledGroupsUnProcessed().map { groups ->
        groups.flatMap { it.split(",") }.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
    }

    /**
     * Removes every source.
     */
    @Query("DELETE FROM book_sources")
    fun deleteAll()
}
