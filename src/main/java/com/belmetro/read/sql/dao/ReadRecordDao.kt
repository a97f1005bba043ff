/*
 * Stores reading time per device and book, and sums it per book for display.
 */
package com.belmetro.read.sql.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belmetro.read.sql.entities.ReadRecord
import com.belmetro.read.sql.entities.ReadRecordShow

@Dao
interface ReadRecordDao {
    /** Reading time per book over all devices, for books last read after since, newest first. */
    @Query(
        "SELECT bookName, sum(readTime) AS readTime, max(lastRead) AS lastRead FROM readRecord " +
            "GROUP BY bookName HAVING max(lastRead) >= :since ORDER BY lastRead DESC"
    )
    /**
     * Example: one book read for 100 on one device and 50 on another, last at 10 and 20, with
     * since 15, gives one row with readTime 150 and lastRead 20.
     */
    fun getShow(since: Long): List<ReadRecordShow>

    /**
     * Deletes the book's records from every device.
     */
    @Query("DELETE FROM readRecord WHERE bookName = :bookName")
    fun deleteByName(bookName: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg record: ReadRecord)

    /**
     * Null when that device has no record for the book.
     */
    @Query("SELECT readTime FROM readRecord WHERE deviceId = :deviceId AND bookName = :bookName")
    fun getReadTime(deviceId: String, bookName: String): Long?
}
