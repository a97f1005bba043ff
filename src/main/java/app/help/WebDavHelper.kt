package app.help

import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookSource
import app.ui.GsonHolder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.SourceStore
import webdav.WebDavBackup
import java.util.zip.ZipInputStream

/**
 * Restores a WebDav backup: a zip whose bookshelf.json holds the shelf's books and whose
 * bookSource.json holds the book sources, each a JSON array; books and sources with the same url
 * are replaced.
 */
object WebDavHelper {
    suspend fun restoreWebDav(name: String) = withContext(Dispatchers.IO) {
        ZipInputStream(WebDavBackup.download(name).inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val text = zip.readBytes().toString(Charsets.UTF_8)
                when (entry.name.substringAfterLast('/')) {
                    "bookshelf.json" -> appDb.bookDao.insert(
                        *GsonHolder.getGson().fromJson<List<Book>>(text, object : TypeToken<List<Book>>() {}.type).toTypedArray()
                    )
                    "bookSource.json" -> SourceStore.insert(*BookSource.fromJsonArray(text).getOrThrow().toTypedArray())
                }
            }
        }
    }
}
