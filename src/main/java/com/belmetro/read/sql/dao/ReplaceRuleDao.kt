/*
 * Stores the text replace rules.
 */
package com.belmetro.read.sql.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmetro.read.sql.entities.ReplaceRule

@Dao
interface ReplaceRuleDao {
    /**
     * Rows come back in their order column.
     */
    @get:Query("SELECT * FROM replace_rules ORDER BY `order`")
    val all: List<ReplaceRule>

    /**
     * Null when no rule has that id.
     */
    @Query("SELECT * FROM replace_rules WHERE id = :id")
    fun findById(id: Long): ReplaceRule?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg replaceRule: ReplaceRule)
}
