package com.belmetro.read.sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A subscription: a url serving rules of one type (an index of R.array.rule_type), kept in customOrder. */
@Entity(tableName = "ruleSubs")
data class RuleSub(
    @PrimaryKey
    val id: Long = System.currentTimeMillis(),
    var name: String = "",
    var url: String = "",
    var type: Int = 0,
    var customOrder: Int = 0,
    var autoUpdate: Boolean = false,
    var update: Long = System.currentTimeMillis()
)
