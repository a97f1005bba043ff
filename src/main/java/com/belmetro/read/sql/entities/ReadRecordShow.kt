/*
 * Carries one book's reading time and last-read time, without deviceId.
 */
package com.belmetro.read.sql.entities

data class ReadRecordShow(
    var bookName: String,
    var readTime: Long,
    var lastRead: Long
)
