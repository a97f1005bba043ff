package com.belmetro.read.sql.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ui.GsonHolder
import com.google.gson.reflect.TypeToken

/** A read-aloud engine on a web service: the url a text is sent to. Defaults shipped with the app have negative ids. */
@Entity(tableName = "httpTTS")
data class HttpTTS(
    @PrimaryKey
    var id: Long = System.currentTimeMillis(),
    var name: String = "",
    var url: String = "",
    var header: String? = null,
    /** The page to log in to the service at, if it asks for a login. */
    var loginUrl: String? = null,
    /** What the login gave, kept once logged in. */
    var loginInfo: String? = null
) {
    companion object {
        fun fromJson(json: String): Result<HttpTTS> =
            runCatching { GsonHolder.getGson().fromJson(json, HttpTTS::class.java)!! }

        fun fromJsonArray(json: String): Result<List<HttpTTS>> = runCatching {
            GsonHolder.getGson().fromJson<List<HttpTTS>>(json, object : TypeToken<List<HttpTTS>>() {}.type)!!
        }
    }
}
