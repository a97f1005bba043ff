/*
 * Stores the web read-aloud engines, found by their numeric id.
 */
package com.belmetro.read.sql.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmetro.read.sql.entities.HttpTTS

/**
 * Rows are listed by name.
 */
@Dao
interface HttpTTSDao {
    @get:Query("SELECT * FROM httpTTS ORDER BY name")
    val all: List<HttpTTS>

    /**
     * Counts the shipped engines as well as the user's own.
     */
    @get:Query("SELECT count(*) FROM httpTTS")
    val count: Int

    /**
     * Null when no engine has that id.
     */
    @Query("SELECT * FROM httpTTS WHERE id = :id")
    fun get(id: Long): HttpTTS?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg httpTTS: HttpTTS)

    @Delete
    fun delete(vararg httpTTS: HttpTTS)

    /** Drops the engines shipped with the app. */
    @Query("DELETE FROM httpTTS WHERE id < 0")
    fun deleteDefault()
}
