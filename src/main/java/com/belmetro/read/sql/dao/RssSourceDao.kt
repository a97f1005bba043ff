/*
 * Stores the RSS sources, keyed by sourceUrl.
 */
package com.belmetro.read.sql.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmetro.read.sql.entities.RssSource

@Dao
interface RssSourceDao {
    @get:Query("SELECT * FROM rssSources ORDER BY sourceName")
    val all: List<RssSource>

    /**
     * The LiveData emits again whenever the table changes.
     */
    @Query("SELECT * FROM rssSources ORDER BY sourceName")
    fun observeAll(): LiveData<List<RssSource>>

    /**
     * Null when no source has that url.
     */
    @Query("SELECT * FROM rssSources WHERE sourceUrl = :url")
    fun getByKey(url: String): RssSource?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg rssSource: RssSource)
}
