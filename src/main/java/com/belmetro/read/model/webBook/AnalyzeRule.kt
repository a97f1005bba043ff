package com.belmetro.read.model.webBook

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jayway.jsonpath.JsonPath
import com.jayway.jsonpath.ReadContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The plainest form of a source's rules: a rule set is a JSON object of named JSONPath
 * expressions (for example {"chapterList": "$.data[*]", "chapterName": "$.title"}), applied to the
 * JSON text a URL of the source answers; URLs are resolved against the source's URL.
 */
object AnalyzeRule {
    private val client by lazy { OkHttpClient() }
    private val gson = Gson()

    fun ruleSet(json: String?): Map<String, String> =
        if (json.isNullOrBlank()) emptyMap()
        else gson.fromJson(json, object : TypeToken<Map<String, String>>() {}.type)

    fun absoluteUrl(baseUrl: String, url: String): String =
        baseUrl.toHttpUrl().resolve(url)?.toString() ?: url

    fun getText(url: String): String {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) error("${response.code} $url")
            return response.body!!.string()
        }
    }

    fun parse(json: Any): ReadContext =
        if (json is String) JsonPath.parse(json) else JsonPath.parse(json)

    /** The rule's value as text; a blank or missing rule gives null. */
    fun getString(context: ReadContext, rule: String?): String? {
        if (rule.isNullOrBlank()) return null
        return runCatching { context.read<Any?>(rule) }.getOrNull()?.let {
            if (it is List<*>) it.joinToString("\n") else it.toString()
        }
    }

    fun getList(context: ReadContext, rule: String?): List<Any> {
        if (rule.isNullOrBlank()) return emptyList()
        return context.read<List<Any>>(rule)
    }
}
