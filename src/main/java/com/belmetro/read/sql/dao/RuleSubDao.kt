/*
 * Stores the rule subscriptions in the user's custom order.
 */
package com.belmetro.read.sql.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belmetro.read.sql.entities.RuleSub

@Dao
interface RuleSubDao {
    @get:Query("SELECT * FROM ruleSubs ORDER BY customOrder")
    val all: List<RuleSub>

    /**
     * Emits again whenever the table changes.
     */
    @Query("SELECT * FROM ruleSubs ORDER BY customOrder")
    fun observeAll(): LiveData<List<RuleSub>>

    /**
     * Gives 0, not null, on an empty table.
     */
    @get:Query("SELECT IFNULL(MAX(customOrder), 0) FROM ruleSubs")
    val maxOrder: Int

    /**
     * A subscription with the same key replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg ruleSub: RuleSub)

    @Update
    fun update(vararg ruleSub: RuleSub)

    @Delete
    fun delete(vararg ruleSub: RuleSub)
}
