/*
 * Stores the signed-in user's row.
 */
package com.belmetro.read.sql.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmetro.read.sql.entities.User

@Dao
interface UserDao {
    /** The signed-in user, at most one row. */
    @get:Query("SELECT * FROM user")
    val getUser: List<User>

    /**
     * SQLite returns 1 or 0 here, so an empty table gives false.
     */
    @Query("SELECT count(*) > 0 FROM user")
    fun has(): Boolean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg user: User)

    /**
     * Removes every user row.
     */
    @Query("DELETE FROM user")
    fun deleteUser()
}
