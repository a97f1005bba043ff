package com.belmetro.read.sql.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belmetro.read.sql.entities.BookGroup

@Dao
interface BookGroupDao {
    @get:Query("SELECT * FROM book_groups ORDER BY `order`")
    val all: List<BookGroup>

    @Query("SELECT * FROM book_groups ORDER BY `order`")
    fun observeAll(): LiveData<List<BookGroup>>

    @Query("SELECT * FROM book_groups WHERE groupId = :id")
    fun getByID(id: Long): BookGroup?

    /** The ids of all groups OR-ed together; a free id is a bit not set here. */
    @get:Query("SELECT IFNULL(SUM(groupId), 0) FROM book_groups")
    val idsSum: Long

    @get:Query("SELECT IFNULL(MAX(`order`), 0) FROM book_groups")
    val maxOrder: Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookGroup: BookGroup)

    @Update
    fun update(vararg bookGroup: BookGroup)

    @Delete
    fun delete(vararg bookGroup: BookGroup)

    /** Takes the group out of the books that are in it. */
    @Query("UPDATE books SET `group` = `group` - :groupId WHERE (`group` & :groupId) > 0")
    fun removeFromBooks(groupId: Long)
}
