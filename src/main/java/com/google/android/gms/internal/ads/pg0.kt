package com.google.android.gms.internal.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.IOException

/** A GET request set up by block, tried retry more times on failure: the body of a successful answer. */
object pg0 {
    suspend fun d(block: Request.Builder.() -> Unit, retry: Int, client: OkHttpClient): ResponseBody =
        withContext(Dispatchers.IO) {
            var attempt = 0
            while (true) {
                try {
                    val response = client.newCall(Request.Builder().apply(block).build()).execute()
                    if (response.isSuccessful) return@withContext response.body!!
                    response.close()
                    throw IOException("HTTP ${response.code}")
                } catch (e: IOException) {
                    if (attempt++ >= retry) throw e
                }
            }
            @Suppress("UNREACHABLE_CODE")
            throw IllegalStateException()
        }
}
