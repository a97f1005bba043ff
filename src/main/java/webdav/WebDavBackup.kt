/*
 * Finds and fetches backup archives on a WebDav server set in preferences. Requests go through one
 * shared OkHttp client. Each request targets the folder address built from the stored server and
 * directory, with Basic authorization when an account is stored. The newest .zip is picked from a
 * Depth 1 PROPFIND listing, and files are then downloaded by name from the same folder.
 */
package webdav

import app.ui.PrefsUtils
import global.AppContext
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.w3c.dom.Element
import java.text.SimpleDateFormat
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The backups in the user's WebDav folder (settings webDavUrl, webDavAccount, webDavPassword and
 * webDavDir), listed with a PROPFIND request.
 */
object WebDavBackup {

    class RemoteFile(val name: String, val url: String, val lastModified: Long)

    private val client by lazy { OkHttpClient() }

    /** The backup folder's address, or null while no WebDav server is set. */
    fun folderUrl(): String? {
        val ctx = AppContext.get()
        val url = PrefsUtils.getString(ctx, "webDavUrl", null)?.trim()?.trimEnd('/')
        if (url.isNullOrEmpty()) return null
        return url + "/" + (PrefsUtils.getString(ctx, "webDavDir", "legado") ?: "legado") + "/"
    }

    fun request(url: String): Request.Builder {
        val ctx = AppContext.get()
        val builder = Request.Builder().url(url)
        val account = PrefsUtils.getString(ctx, "webDavAccount", null)
        if (!account.isNullOrEmpty()) {
            // The password falls back to an empty string, so an account alone still sends a Basic
            // header.
            builder.header("Authorization", Credentials.basic(account, PrefsUtils.getString(ctx, "webDavPassword", "") ?: ""))
        }
        return builder
    }

    /** The newest backup (a .zip file) in the folder; a failure when none is set or found. */
    fun lastBackupFile(): Result<RemoteFile> = runCatching {
        val folder = folderUrl() ?: error("WebDav is not set")
        val body = "<?xml version=\"1.0\"?><d:propfind xmlns:d=\"DAV:\"><d:prop><d:getlastmodified/></d:prop></d:propfind>"
        val request = request(folder).header("Depth", "1").method("PROPFIND", body.toRequestBody()).build()
        // use closes the response on both paths. A non-2xx status throws, and runCatching turns
        // that into a failed Result.
        val xml = client.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "WebDav: ${response.code}" }
            response.body!!.string()
        }
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        val doc = factory.newDocumentBuilder().parse(xml.byteInputStream())
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        val responses = doc.getElementsByTagNameNS("DAV:", "response")
        (0 until responses.length).mapNotNull { i ->
            val e = responses.item(i) as Element
            // The listing includes the folder itself, which the .zip check drops. The file name is
            // the URL-decoded last segment of the href, and entries without an href are skipped.
            val href = e.getElementsByTagNameNS("DAV:", "href").item(0)?.textContent ?: return@mapNotNull null
            val name = java.net.URLDecoder.decode(href.trimEnd('/').substringAfterLast('/'), "UTF-8")
            if (!name.endsWith(".zip")) return@mapNotNull null
            val time = e.getElementsByTagNameNS("DAV:", "getlastmodified").item(0)?.textContent
            // A missing or unparseable date counts as 0, so a dated zip wins over it. An empty
            // list makes maxByOrNull give null, which becomes the "no backup" failure.
            RemoteFile(name, folder + name, time?.let { runCatching { format.parse(it)!!.time }.getOrNull() } ?: 0L)
        }.maxByOrNull { it.lastModified } ?: error("no backup")
    }

    /** The bytes of the backup called name. */
    fun download(name: String): ByteArray =
        client.newCall(request(folderUrl()!! + name).build()).execute().use { response ->
            check(response.isSuccessful) { "WebDav: ${response.code}" }
            response.body!!.bytes()
        }
}
