package com.belmetro.read.model

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Looks a word up at the dictionary service: Chinese words in its Chinese dictionary, others in its
 * English one. The service's address is a setting, the system property [BASE_URL].
 */
object Dictionary {
    const val BASE_URL = "app.dict.baseUrl"

    private val client by lazy { OkHttpClient() }

    fun chinese(word: String): String = lookup("chinese", word)

    fun english(word: String): String = lookup("english", word)

    private fun lookup(dictionary: String, word: String): String {
        val url = (System.getProperty(BASE_URL) ?: error("$BASE_URL is not set")).toHttpUrl().newBuilder()
            .addPathSegment(dictionary).addQueryParameter("word", word).build()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("${response.code} ${response.body?.string()}")
            return response.body!!.string()
        }
    }
}
