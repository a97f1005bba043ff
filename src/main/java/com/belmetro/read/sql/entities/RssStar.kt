package com.belmetro.read.sql.entities

import androidx.room.Entity

/** An RSS article kept as a favourite: its source (origin), link and title, and when it was starred. */
@Entity(tableName = "rssStars", primaryKeys = ["origin", "link"])
data class RssStar(
    var origin: String = "",
    var link: String = "",
    var title: String = "",
    var starTime: Long = System.currentTimeMillis()
)
