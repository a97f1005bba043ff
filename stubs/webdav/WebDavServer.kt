// Stands in for the user's WebDav server (RemoteBookWebDav, WebDavBackup), which can't be had here:
// a small HTTP server on this machine serving a folder of this machine. PROPFIND lists an entry (and,
// unless Depth is 0, a folder's children) with its type, length and last change; GET gives a file.
package webdav

import app.ui.PrefsUtils
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import global.AppContext
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object WebDavServer {

    /** Serves folder on a free loopback port, points the app's WebDav setting (webDavUrl) at it and returns its URL. */
    fun start(folder: File): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange -> exchange.use { answer(folder, it) } }
        server.start()
        val url = "http://${server.address.hostString}:${server.address.port}/"
        PrefsUtils.putString(AppContext.get(), "webDavUrl", url)
        return url
    }

    private fun answer(folder: File, exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val file = File(folder, path)
        val (code, body) = when {
            !file.exists() -> 404 to ByteArray(0)
            exchange.requestMethod == "PROPFIND" -> {
                val entries = listOf(file) +
                    if (file.isDirectory && exchange.requestHeaders.getFirst("Depth") != "0") file.listFiles()!!.toList() else emptyList()
                207 to ("<?xml version=\"1.0\" encoding=\"utf-8\"?><d:multistatus xmlns:d=\"DAV:\">" +
                    entries.joinToString("") { response(it, if (it == file) path else path.trimEnd('/') + "/" + it.name) } +
                    "</d:multistatus>").toByteArray()
            }
            exchange.requestMethod == "GET" && file.isFile -> 200 to file.readBytes()
            else -> 405 to ByteArray(0)
        }
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun response(file: File, path: String): String {
        val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
        val href = URI(null, null, if (file.isDirectory) path.trimEnd('/') + "/" else path, null).toASCIIString().replace("&", "&amp;")
        val type = if (file.isDirectory) "<d:collection/>" else ""
        return "<d:response><d:href>$href</d:href><d:propstat><d:prop><d:resourcetype>$type</d:resourcetype>" +
            "<d:getcontentlength>${if (file.isFile) file.length() else 0}</d:getcontentlength>" +
            "<d:getlastmodified>${date.format(Date(file.lastModified()))}</d:getlastmodified></d:prop>" +
            "<d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>"
    }
}
