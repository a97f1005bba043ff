package com.belmetro.read.sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A bookshelf group. groupId is a single bit, so a book's group (Book.group) holds the sum of the
 * ids of the groups it is in; cover is the path of the group's cover image, if any.
 */
@Entity(tableName = "book_groups")
data class BookGroup(
    @PrimaryKey
    var groupId: Long = 1,
    var groupName: String = "",
    var cover: String? = null,
    var order: Int = 0
)
