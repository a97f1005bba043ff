/*
 * Stores a subscribed RSS feed as a Room row keyed by its url, and reads such rows from JSON text,
 * either one object or an array.
 */
package com.belmetro.read.sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ui.GsonHolder
import com.google.gson.reflect.TypeToken

/** A subscribed RSS source: the feed at sourceUrl, listed under sourceName. */
@Entity(tableName = "rssSources")
data class RssSource(
    @PrimaryKey
    var sourceUrl: String = "",
    var sourceName: String = "",
    var sourceGroup: String? = null,
    var lastUpdateTime: Long = 0
) {
    companion object {
        /**
         * runCatching turns a Gson parse error into a failed Result, and !! makes a null parse
         * result fail too.
         */
        fun fromJson(json: String): Result<RssSource> =
            runCatching { GsonHolder.getGson().fromJson(json, RssSource::class.java)!! }

        fun fromJsonArray(json: String): Result<List<RssSource>> = runCatching {
            // The TypeToken keeps the element type that erasure would drop, so Gson builds
            // RssSource items.
            GsonHolder.getGson().fromJson<List<RssSource>>(json, object : TypeToken<List<RssSource>>() {}.type)!!
        }
    }
}
