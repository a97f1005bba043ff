package com.belmetro.read.sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ui.GsonHolder
import com.google.gson.reflect.TypeToken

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
    var enabledExplore: Boolean = true,
    var loginUrl: String? = null,
    var loginUi: String? = null,
    /** The values given in the login form (a JSON object by field name), kept once logged in. */
    var loginInfo: String? = null,
    var searchUrl: String? = null,
    var ruleSearch: String? = null,
    var ruleBookInfo: String? = null,
    var ruleToc: String? = null,
    var ruleContent: String? = null,
    /** 1 for a source of audio books: a chapter's content is the address of its audio. */
    var bookSourceType: Int = 0,
    var lastUpdateTime: Long = 0
) {
    companion object {
        fun fromJson(json: String): Result<BookSource> =
            runCatching { GsonHolder.getGson().fromJson(json, BookSource::class.java)!! }

        fun fromJsonArray(json: String): Result<List<BookSource>> = runCatching {
            GsonHolder.getGson().fromJson<List<BookSource>>(json, object : TypeToken<List<BookSource>>() {}.type)!!
        }
    }
}
