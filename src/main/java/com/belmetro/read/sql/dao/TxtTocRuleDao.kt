/*
 * Stores the rules for splitting a text file into chapters.
 */
package com.belmetro.read.sql.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmetro.read.sql.entities.TxtTocRule

@Dao
interface TxtTocRuleDao {
    /**
     * Listed by id.
     */
    @get:Query("SELECT * FROM txtTocRules ORDER BY id")
    val all: List<TxtTocRule>

    /**
     * Null when no rule has that id.
     */
    @Query("SELECT * FROM txtTocRules WHERE id = :id")
    fun get(id: Long): TxtTocRule?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg rule: TxtTocRule)
}
