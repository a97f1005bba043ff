/*
 * Imports each WebDav book in turn: downloads it, imports the file as a local book tagged with a
 * webDav:: origin, saves it, then marks the remote entry as on the shelf.
 */
package app.remotebook

import com.belmetro.read.model.localBook.LocalBook
import com.belmetro.read.model.remote.RemoteBook
import com.belmetro.read.model.remote.RemoteBookWebDav

suspend fun addToBookshelfCoroutine(remoteBooks: HashSet<RemoteBook>) {
    val iterator = remoteBooks.iterator()
    while (iterator.hasNext()) {
        val remoteBook = iterator.next()
        // An exception here ends the loop; books processed earlier stay saved and marked.
        val uri = RemoteBookWebDav.downloadRemoteBook(remoteBook)
        val localBook = LocalBook.importFile(uri)
        localBook.origin = "webDav::" + remoteBook.path
        localBook.save()
        remoteBook.isOnBookShelf = true
    }
}
