package com.belmetro.read.sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A book source: its address, name, group and the rules the book pages are read with.
 */
@Entity(tableName = "book_sources")
data class BookSource(
    @PrimaryKey
    var bookSourceUrl: String = "",
    var bookSourceName: String = "",
    var bookSourceGroup: String? = null,
    var customOrder: Int = 0,
    var enabled: Boolean = true,
    var exploreUrl: String? = null,
    var loginUrl: String? = null,
    var loginUi: String? = null,
    var searchUrl: String? = null,
    var ruleSearch: String? = null,
    var ruleBookInfo: String? = null,
    var ruleToc: String? = null,
    var ruleContent: String? = null
)
