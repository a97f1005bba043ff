package com.belmetro.read.sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ui.GsonHolder
import com.google.gson.reflect.TypeToken

/** A rule finding the chapter titles of a local txt book: rule is the title line's regex. */
@Entity(tableName = "txtTocRules")
data class TxtTocRule(
    @PrimaryKey
    var id: Long = System.currentTimeMillis(),
    var name: String = "",
    var rule: String = ""
) {
    companion object {
        fun fromJson(json: String): Result<TxtTocRule> =
            runCatching { GsonHolder.getGson().fromJson(json, TxtTocRule::class.java)!! }

        fun fromJsonArray(json: String): Result<List<TxtTocRule>> = runCatching {
            GsonHolder.getGson().fromJson<List<TxtTocRule>>(json, object : TypeToken<List<TxtTocRule>>() {}.type)!!
        }
    }
}
