/*
 * Finds the WebDav folder of books beside the backup folder, lists it with a PROPFIND request and
 * downloads a chosen file into the app's storage. getRootBookUrl gives the starting address.
 * getRemoteBookList turns each entry of the answer into a RemoteBook, marked with whether the
 * shelf already has it. downloadRemoteBook fetches one entry by its path. Both network calls run
 * on the IO dispatcher and throw when the server answers with a failure code.
 */
package com.belmetro.read.model.remote

import android.net.Uri
import com.belmetro.read.sql.appDb
import global.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.w3c.dom.Element
import webdav.WebDavBackup
import java.io.File
import java.net.URI
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The books in the "books" folder of the user's WebDav server (the same server, account and
 * password as the backups), listed with PROPFIND and downloaded for the shelf.
 */
object RemoteBookWebDav {

    private val client by lazy { OkHttpClient() }

    fun getRootBookUrl(): String {
        val backup = WebDavBackup.folderUrl() ?: error("WebDav is not set")
        // The books folder sits beside the backup folder: the trailing slash is dropped and the
        // last segment is swapped for books, so ".../dav/backup/" becomes ".../dav/books/".
        return backup.trimEnd('/').substringBeforeLast('/') + "/books/"
    }

    suspend fun getRemoteBookList(path: String): List<RemoteBook> = withContext(Dispatchers.IO) {
        val body = "<?xml version=\"1.0\"?><d:propfind xmlns:d=\"DAV:\"><d:prop><d:resourcetype/>" +
            "<d:getcontentlength/><d:getlastmodified/></d:prop></d:propfind>"
        // Depth 1 asks for the folder and its direct children only, and the body names the three
        // properties read below.
        val request = WebDavBackup.request(path).header("Depth", "1").method("PROPFIND", body.toRequestBody()).build()
        val xml = client.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "WebDav: ${response.code}" }
            response.body!!.string()
        }
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        val responses = factory.newDocumentBuilder().parse(xml.byteInputStream()).getElementsByTagNameNS("DAV:", "response")
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        // The folder's own path without a trailing slash, used below to drop the server's entry
        // for the folder itself.
        val folder = URI(path).path.trimEnd('/')
        // Origins of every shelf book; a listed file counts as on the shelf when this set holds
        // "webDav::" followed by its path.
        val shelf = appDb.bookDao.all.map { it.origin }.toSet()
        (0 until responses.length).mapNotNull { i ->
            val e = responses.item(i) as Element
            fun prop(name: String) = e.getElementsByTagNameNS("DAV:", name).item(0)
            val href = prop("href")?.textContent ?: return@mapNotNull null
            // An href may be a bare path or a full address; resolving it against the request's
            // address gives a full address either way.
            val url = URI(path).resolve(href).toString()
            if (URI(url).path.trimEnd('/') == folder) return@mapNotNull null
            // A resource is a folder when its resourcetype holds a collection element.
            val isDir = ((prop("resourcetype") as Element?)?.getElementsByTagNameNS("DAV:", "collection")?.length ?: 0) > 0
            // The name is the URL-decoded last segment, and a folder's path gets a trailing slash.
            // A missing or unreadable size or date becomes 0. The finished list puts folders
            // before files, each group sorted by name.
            RemoteBook(
                URLDecoder.decode(href.trimEnd('/').substringAfterLast('/'), "UTF-8"),
                if (isDir) url.trimEnd('/') + "/" else url,
                prop("getcontentlength")?.textContent?.toLongOrNull() ?: 0L,
                prop("getlastmodified")?.textContent?.let { runCatching { format.parse(it)!!.time }.getOrNull() } ?: 0L,
                isDir
            ).apply { isOnBookShelf = "webDav::${this.path}" in shelf }
        }.sortedWith(compareBy({ !it.isDir }, { it.filename }))
    }

    /** Downloads the book into the app's books folder and gives the file's uri. */
    suspend fun downloadRemoteBook(remoteBook: RemoteBook): Uri = withContext(Dispatchers.IO) {
        // The file goes under books/ in the app's external files folder, or in its internal one
        // when there is no external folder; a file of the same name is overwritten.
        val file = File(AppContext.get().getExternalFilesDir(null) ?: AppContext.get().filesDir, "books/" + remoteBook.filename)
        file.parentFile!!.mkdirs()
        client.newCall(WebDavBackup.request(remoteBook.path).build()).execute().use { response ->
            check(response.isSuccessful) { "WebDav: ${response.code}" }
            file.outputStream().use { response.body!!.byteStream().copyTo(it) }
        }
        Uri.fromFile(file)
    }
}
