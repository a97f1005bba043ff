/*
 * Stores the payment entries.
 */
package com.belmetro.read.sql.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belmetro.read.sql.entities.PayEntity

@Dao
interface PayDao {
    /**
     * Comes back in no set order.
     */
    @get:Query("SELECT * FROM pay_entity")
    val all: List<PayEntity>

    /**
     * An entry with the same primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg pay: PayEntity)

    /**
     * Rows that are not stored are left alone.
     */
    @Update
    fun update(vararg pay: PayEntity)

    @Delete
    fun delete(vararg pay: PayEntity)
}
