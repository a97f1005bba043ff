/*
 * Defines a Room row tracking reading time per device and book.
 */
package com.belmetro.read.sql.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key keeps one row per deviceId and bookName pair.
 */
@Entity(tableName = "readRecord", primaryKeys = ["deviceId", "bookName"])
data class ReadRecord(
    var deviceId: String = "",
    var bookName: String = "",
    @ColumnInfo(defaultValue = "0")
    var readTime: Long = 0,
    @ColumnInfo(defaultValue = "0")
    var lastRead: Long = System.currentTimeMillis()
)
