package testutil

import app.network.ApiClients
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import server.BookServer

/** Points the app's client at the server stand-in through a loopback relay, which answers every call with nothing (an empty body) while [down]. */
object Relay {
    @Volatile
    var down = false

    private val url by lazy {
        val server = BookServer.start()
        serve { exchange ->
            val body = if (exchange.requestMethod == "POST") exchange.requestBody.readBytes().toRequestBody() else null
            val request = Request.Builder().url(server + exchange.requestURI.toString().drop(1)).method(exchange.requestMethod, body)
            if (down) "" else OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        }.also { System.setProperty(ApiClients.BASE_URL, it) }
    }

    /** Starts both once; the relay's URL. */
    fun start(): String = url
}
