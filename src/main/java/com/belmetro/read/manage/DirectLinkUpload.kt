package com.belmetro.read.manage

import app.network.ApiClients
import app.ui.FileCache
import app.ui.GsonHolder
import com.jayway.jsonpath.JsonPath
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Uploads a file to a direct-link service and returns the link it gives. The service is set by a
 * [Rule] kept in the file cache under "directLinkUploadRule.json"; without one, the upload goes to
 * "upload" on the app's server (the setting app.api.baseUrl) and the link is read at "$.url".
 */
object DirectLinkUpload {

    const val RULE_KEY = "directLinkUploadRule.json"

    class Rule(var uploadUrl: String, var downloadUrlRule: String, var summary: String?)

    private val client by lazy { OkHttpClient() }

    fun defaultRule(): Rule = Rule((System.getProperty(ApiClients.BASE_URL) ?: "") + "upload", "$.url", null)

    fun getRule(): Rule = FileCache.get().getAsString(RULE_KEY)
        ?.let { runCatching { GsonHolder.getGson().fromJson(it, Rule::class.java) }.getOrNull() } ?: defaultRule()

    suspend fun upload(fileName: String, file: Any, contentType: String): String {
        val rule = getRule()
        val bytes = when (file) {
            is ByteArray -> file
            is File -> file.readBytes()
            is String -> file.toByteArray()
            else -> GsonHolder.getGson().toJson(file).toByteArray()
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", fileName, bytes.toRequestBody(contentType.toMediaTypeOrNull()))
            .build()
        val text = client.newCall(Request.Builder().url(rule.uploadUrl).post(body).build()).execute().use {
            check(it.isSuccessful) { "upload: ${it.code}" }
            it.body!!.string()
        }
        val url = runCatching { JsonPath.read<Any?>(text, rule.downloadUrlRule)?.toString() }.getOrNull()
        check(!url.isNullOrBlank()) { "upload failed: $text" }
        return url
    }
}
