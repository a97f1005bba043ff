// Stands in for the outside dictionary service that com.belmetro.read.model.Dictionary asks, which
// can't be had: a small HTTP server on this machine answering GET /chinese?word= and
// /english?word= with the definition from src/main/resources/dict/words.json, or 404 when the word
// is not there.
package dict

import com.belmetro.read.model.Dictionary
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

object DictServer {
    private var baseUrl: String? = null
    private val words: JsonObject by lazy {
        DictServer::class.java.getResourceAsStream("/dict/words.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    /** Starts the server once on a free loopback port, points Dictionary at it and returns its URL. */
    @Synchronized
    fun start(): String {
        baseUrl?.let { return it }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            exchange.use {
                val dictionary = it.requestURI.path.trim('/')
                val word = it.requestURI.rawQuery.orEmpty().split('&')
                    .firstOrNull { p -> p.startsWith("word=") }?.let { p -> URLDecoder.decode(p.substring(5), "UTF-8") }
                val definition = word?.let { w -> words[dictionary]?.asJsonObject?.get(w.trim().lowercase())?.asString }
                val body = (definition ?: "not found: $word").toByteArray()
                it.responseHeaders.add("Content-Type", "text/plain;charset=UTF-8")
                it.sendResponseHeaders(if (definition == null) 404 else 200, body.size.toLong())
                it.responseBody.write(body)
            }
        }
        server.start()
        val url = "http://${server.address.hostString}:${server.address.port}/"
        System.setProperty(Dictionary.BASE_URL, url)
        baseUrl = url
        return url
    }
}
