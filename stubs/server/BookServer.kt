// Stands in for the app's own server (api.ApiService and api.CategoryApi), which can't be had:
// a small HTTP server on this machine that keeps users, orders and feedback in memory and reads
// its catalogue (edition, goods, channels, books, ranks, categories, book sources) from
// src/main/resources/server/data.json. It also answers the direct-link upload service
// (manage.DirectLinkUpload): "upload" keeps a multipart file part in memory and gives its link
// under "files/".
package server

import app.network.ApiClients
import com.android.billingclient.api.BillingClient
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.Executors

object BookServer {
    private var baseUrl: String? = null
    private val data: JsonObject by lazy {
        BookServer::class.java.getResourceAsStream("/server/data.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
    }
    private val users = LinkedHashMap<Long, JsonObject>()
    private val orders = ArrayList<JsonObject>()
    private val feedback = ArrayList<JsonObject>()
    private val files = ArrayList<ByteArray>()
    /** The app's current edition: the data file's until a new one is published. */
    private var edition: JsonElement? = null

    /** Publishes a new edition of the app, as its release would. */
    @Synchronized
    fun publishEdition(edition: JsonObject) {
        this.edition = edition
    }

    /** Starts the server once on a free port of the loopback address, points the client at it and returns its URL. */
    @Synchronized
    fun start(): String {
        baseUrl?.let { return it }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange -> exchange.use { respond(it) } }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "BookServer").apply { isDaemon = true } }
        server.start()
        val url = "http://${server.address.hostString}:${server.address.port}/"
        System.setProperty(ApiClients.BASE_URL, url)
        baseUrl = url
        return url
    }

    private fun respond(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        if (path == "upload" || path.startsWith("files/")) return file(exchange, path)
        if (path == "tts") return speech(exchange)
        val text = exchange.requestBody.reader().readText()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val answer = synchronized(this) {
            try {
                when {
                    path.startsWith("read/") -> readBook(path.split('/'))
                    else -> when (path) {
                    "cats/lv2/statistics" -> categories()
                    "book/by-categories" -> categoryBooks(query(exchange))
                    else -> JsonObject().apply {
                        addProperty("code", 200)
                        addProperty("message", "成功")
                        add("data", api(path, body))
                    }
                    }
                }
            } catch (e: ServerError) {
                JsonObject().apply { addProperty("code", e.code); addProperty("message", e.message) }
            }
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    // The file part of a multipart upload is kept; its link is files/<index>/<name>
    private fun file(exchange: HttpExchange, path: String) {
        val bytes: ByteArray
        if (path == "upload") {
            val boundary = "--" + exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=").trim('"')
            val body = String(exchange.requestBody.readBytes(), Charsets.ISO_8859_1)
            val part = body.split(boundary).first { "name=\"file\"" in it }
            val name = part.substringAfter("filename=\"").substringBefore('"')
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val index = synchronized(this) { files.add(content); files.size - 1 }
            bytes = JsonObject().apply { addProperty("url", "${baseUrl}files/$index/$name") }.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
        } else {
            bytes = synchronized(this) { files.getOrNull(path.split('/')[1].toIntOrNull() ?: -1) } ?: ByteArray(0)
        }
        if (bytes.isEmpty()) return exchange.sendResponseHeaders(404, -1)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    // The read-aloud engine's audio for tts?text=: a WAV (8 kHz, 8-bit mono) with a tenth of a second
    // of tone for each character of the text, pitched by the character's code
    private fun speech(exchange: HttpExchange) {
        val pcm = (query(exchange)["text"] ?: "").flatMap { c ->
            List(800) { i -> (128 + 100 * kotlin.math.sin(2 * Math.PI * (200 + c.code % 50 * 20) * i / 8000)).toInt().toByte() }
        }
        val bytes = java.nio.ByteBuffer.allocate(44 + pcm.size).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            putInt(8000).putInt(8000).putShort(1).putShort(8).put("data".toByteArray()).putInt(pcm.size).put(pcm.toByteArray())
        }.array()
        exchange.responseHeaders.add("Content-Type", "audio/wav")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private class ServerError(val code: Int, override val message: String) : Exception(message)

    private fun api(path: String, body: JsonObject): JsonElement = when (path) {
        "api/user/googleLogin" -> userResp(login(body.str("idToken")))
        "api/user/userQuery" -> userResp(
            users[body.long("userId")]?.takeIf { it.str("idToken") == body.str("idToken") }
                ?: throw ServerError(404, "user not found")
        )
        "api/edition/editionUpdate" -> JsonObject().apply { add("appEdition", edition ?: data["edition"]) }
        "api/order/addBookOrder" -> addOrder(body)
        "api/order/getCommodityList" -> data["goods"]
        "api/order/getBookOrderList" -> {
            val user = users.values.firstOrNull { it.str("idToken") == body.str("idToken") }
                ?: throw ServerError(404, "user not found")
            page("appOrderList", orders.filter { it.long("userId") == user.long("userId") }.reversed(), body)
        }
        "api/book/kuaiKanSourceList" -> JsonObject().apply {
            val sources = data["sources"].asJsonObject
            addProperty("erpBookUrlJson", sources["list"].toString().replace("{{baseUrl}}", baseUrl!!))
            add("version", sources["version"])
        }
        "api/book/feedback" -> {
            feedback.add(JsonObject().apply {
                addProperty("id", feedback.size + 1)
                addProperty("userId", body.long("userId"))
                addProperty("content", body.str("content"))
                addProperty("type", body["type"]?.asInt ?: 0)
                addProperty("createTime", System.currentTimeMillis())
            })
            JsonObject()
        }
        "api/book/getUserFeedBack" -> {
            val list = feedback.filter { it.long("userId") == body.long("userId") }.reversed()
            slice(list, body)
        }
        "aikan/api/book/typeList" -> JsonObject().apply {
            add("allType", JsonArray().apply {
                for (type in data["types"].asJsonArray.map { it.asJsonObject.deepCopy() }) {
                    type.addProperty("bookCount", books().count { it.long("bookTypeId") == type.long("bookTypeId") })
                    add(type)
                }
            })
        }
        "aikan/api/book/BookList" -> page("bookList", books().filter { it.long("bookTypeId") == body.long("bookTypeId") }, body)
        "aikan/api/book/bookRankQuery" -> {
            val ids = data["ranks"].asJsonObject[body["type"].asString]?.asJsonArray?.map { it.asLong }
                ?: throw ServerError(404, "no such rank")
            page("bookRankList", ids.mapNotNull { id -> books().firstOrNull { it.long("bookId") == id } }, body)
        }
        else -> throw ServerError(404, "no such endpoint: $path")
    }

    // A user is found by the token it logged in with, or made from it: a token of the form
    // header.payload.signature gives its payload's name and picture
    private fun login(idToken: String): JsonObject {
        if (idToken.isBlank()) throw ServerError(400, "idToken missing")
        users.values.firstOrNull { it.str("idToken") == idToken }?.let { return it }
        val claims = idToken.split('.').takeIf { it.size == 3 }?.let {
            runCatching { JsonParser.parseString(String(Base64.getUrlDecoder().decode(it[1]))).asJsonObject }.getOrNull()
        }
        val user = JsonObject().apply {
            addProperty("userId", 10000L + users.size + 1)
            addProperty("idToken", idToken)
            addProperty("nickName", claims?.get("name")?.asString)
            addProperty("headImageUrl", claims?.get("picture")?.asString)
            addProperty("vipStatus", 0)
        }
        users[user.long("userId")] = user
        return user
    }

    private fun userResp(user: JsonObject) = JsonObject().apply { add("user", user) }

    // An order is kept once per store order id, named after the commodity its sku is, and only for a
    // purchase the store reported (its record of the token names the same order and sku); a VIP
    // commodity makes the buyer VIP for its vipDays more
    private fun addOrder(body: JsonObject): JsonElement {
        val user = users[body.long("userId")] ?: throw ServerError(404, "user not found")
        val bought = BillingClient.purchaseFor(body.str("purchaseToken"))?.let { JsonParser.parseString(it).asJsonObject }
        if (bought == null || bought.str("orderId") != body.str("orderId") || bought.str("productId") != body.str("skus")) {
            throw ServerError(403, "purchase not verified")
        }
        if (orders.none { it.str("thirdOrderNumber") == body.str("orderId") }) {
            val goods = data["goods"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("commodityCode") == body.str("skus") }
            goods?.get("vipDays")?.let { days ->
                val now = System.currentTimeMillis()
                if (user.long("vipEndTime") < now) user.addProperty("vipStartTime", now)
                user.addProperty("vipEndTime", maxOf(now, user.long("vipEndTime")) + days.asLong * 86_400_000L)
                user.addProperty("vipStatus", 1)
            }
            val payload = runCatching { Gson().fromJson(body.str("developerPayload"), JsonObject::class.java) }.getOrNull()
            orders.add(JsonObject().apply {
                addProperty("orderId", orders.size + 1L)
                addProperty("userId", body.long("userId"))
                addProperty("bookCommodityId", goods?.get("bookCommodityId")?.asInt ?: 0)
                addProperty("commodityName", goods?.str("commodityName") ?: body.str("skus"))
                addProperty("thirdCommodityNumber", body.str("skus"))
                addProperty("thirdOrderNumber", body.str("orderId"))
                addProperty("price", payload?.str("price") ?: "")
                addProperty("priceCurrencyCode", payload?.str("priceCurrencyCode") ?: "")
                val micros = payload?.str("priceAmountMicros")?.toLongOrNull() ?: 0L
                addProperty("priceAmountMicros", micros)
                addProperty("actualAmount", micros / 1_000_000.0)
                addProperty("status", body["purchaseState"]?.asInt ?: 0)
                addProperty("chargeTime", body["purchaseTime"]?.asLong ?: 0L)
                addProperty("createTime", System.currentTimeMillis())
            })
        }
        return JsonObject()
    }

    private fun categories() = JsonObject().apply {
        addProperty("ok", true)
        val cats = data["categories"].asJsonObject
        for (gender in listOf("male", "female")) {
            add(gender, JsonArray().apply {
                for (cat in cats[gender].asJsonArray.map { it.asJsonObject.deepCopy() }) {
                    val own = godBooks(gender, cat.str("name"))
                    cat.addProperty("bookCount", own.size)
                    cat.add("bookCover", JsonArray().apply { own.take(3).forEach { add(it.str("cover")) } })
                    add(cat)
                }
            })
        }
    }

    // hot orders by followers, any other type keeps the catalogue's order
    private fun categoryBooks(query: Map<String, String>): JsonObject {
        var list = godBooks(query["gender"] ?: "male", query["major"] ?: "")
        if (query["type"] == "hot") list = list.sortedByDescending { it["latelyFollower"].asInt }
        val start = query["start"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: 20
        return JsonObject().apply {
            addProperty("ok", true)
            addProperty("total", list.size)
            add("books", JsonArray().apply { list.drop(start).take(limit).forEach { add(it) } })
        }
    }

    private fun books() = data["books"].asJsonArray.map { it.asJsonObject }

    // The pages the reader's book source reads: read/<bookId> (book info), read/<bookId>/toc and
    // read/<bookId>/<n> (chapter n's text), from the book's "chapters" in data.json
    private fun readBook(parts: List<String>): JsonObject {
        if (parts[1] == "search" || parts[1] == "explore") return bookList(parts[1], parts.getOrNull(2) ?: "")
        val book = books().firstOrNull { it.str("bookId") == parts.getOrNull(1) } ?: throw ServerError(404, "no such book")
        val chapters = book["chapters"]?.asJsonArray ?: JsonArray()
        val data = when (val part = parts.getOrNull(2)) {
            null -> book.deepCopy().apply { remove("chapters"); addProperty("tocUrl", "/read/${book.str("bookId")}/toc") }
            "toc" -> JsonObject().apply {
                add("chapters", JsonArray().apply {
                    chapters.forEachIndexed { i, c ->
                        add(JsonObject().apply { addProperty("title", c.asJsonObject.str("title")); addProperty("url", "$i") })
                    }
                })
            }
            else -> chapters.getOrNull(part.toIntOrNull() ?: -1)?.asJsonObject ?: throw ServerError(404, "no such chapter")
        }
        return JsonObject().apply { addProperty("code", 200); add("data", data) }
    }

    // The source's lists, each book with its info address bookUrl: read/search/<key> (the books whose
    // name or author holds the key) and read/explore/<n> (page n of all books, 20 a page)
    private fun bookList(kind: String, arg: String): JsonObject {
        val list = if (kind == "search") books().filter { arg.isNotBlank() && (arg in it.str("bookName") || arg in it.str("authorName")) }
        else slice(books(), JsonObject().apply { addProperty("pageNumber", arg.toIntOrNull() ?: 1) }).map { it.asJsonObject }
        val data = JsonArray().apply {
            list.forEach { add(it.deepCopy().apply { remove("chapters"); addProperty("bookUrl", "/read/${it.str("bookId")}") }) }
        }
        return JsonObject().apply { addProperty("code", 200); add("data", data) }
    }

    private fun JsonArray.getOrNull(i: Int) = if (i in 0 until size()) get(i) else null

    private fun godBooks(gender: String, major: String) = data["godBooks"].asJsonArray.map { it.asJsonObject }
        .filter { it.str("gender") == gender && it.str("majorCate") == major }

    // Pages are numbered from 1
    private fun slice(list: List<JsonObject>, body: JsonObject): JsonArray {
        val size = body["pageSize"]?.asInt ?: 20
        val from = ((body["pageNumber"]?.asInt ?: 1) - 1).coerceAtLeast(0) * size
        return JsonArray().apply { list.drop(from).take(size).forEach { add(it) } }
    }

    private fun page(key: String, list: List<JsonObject>, body: JsonObject) = JsonObject().apply {
        addProperty("count", list.size)
        add(key, slice(list, body))
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""
    private fun JsonObject.long(key: String): Long = get(key)?.takeUnless { it.isJsonNull }?.asLong ?: 0L
}
