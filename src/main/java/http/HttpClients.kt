package http

import okhttp3.OkHttpClient

/** The shared HTTP client for page and image requests. */
object HttpClients {
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun client(): OkHttpClient = client
}
