/*
 * Stores starred RSS articles, found by source and link.
 */
package com.belmetro.read.sql.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmetro.read.sql.entities.RssStar

@Dao
interface RssStarDao {
    /**
     * The newest star comes first, and the LiveData emits again on each change.
     */
    @Query("SELECT * FROM rssStars ORDER BY starTime DESC")
    fun observeAll(): LiveData<List<RssStar>>

    /**
     * Null unless the article is starred.
     */
    @Query("SELECT * FROM rssStars WHERE origin = :origin AND link = :link")
    fun get(origin: String, link: String): RssStar?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg rssStar: RssStar)

    @Delete
    fun delete(vararg rssStar: RssStar)
}
