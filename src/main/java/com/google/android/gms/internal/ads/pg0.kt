package com.google.android.gms.internal.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.IOException

/** The app's HTTP download helper under a shrunk name (not part of the ads SDK). */
object pg0 {
    /**
     * Builds a request with [build] and runs it on [client], trying [retry] more times while it
     * fails or answers with an error status; returns the body of the last answer.
     */
    @JvmStatic
    suspend fun d(build: Request.Builder.() -> Unit, retry: Int, client: OkHttpClient): ResponseBody =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().apply(build).build()
            var attempt = 0
            var body: ResponseBody? = null
            while (body == null) {
                try {
                    val response = client.newCall(request).execute()
                    if (response.isSuccessful || attempt >= retry) {
                        body = response.body ?: throw IOException("No body: ${request.url}")
                    } else {
                        response.close()
                    }
                } catch (e: IOException) {
                    if (attempt >= retry) throw e
                }
                attempt++
            }
            body
        }
}
