/*
 * Imports local book files off the main thread through execute. loadDoc hands the chosen folder
 * doc and this view model to LoadDocLambda, and any error goes to LoadDocErrorLambda.
 * addToBookshelf imports each doc's uri as a local book.
 */
package com.belmetro.read.page.book.import_.local

import android.app.Application
import app.book.importer.LoadDocErrorLambda
import app.book.importer.LoadDocLambda
import app.ui.FileDoc
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.localBook.LocalBook

/** The book files and folders of a local folder (to listener), and their adding to the shelf. */
class ImportBookViewModel(application: Application) : BaseViewModel(application) {

    interface DocsListener {
        fun onDocsLoaded(docs: List<FileDoc>)
    }

    var listener: DocsListener? = null

    fun loadDoc(fileDoc: FileDoc) {
        execute {
            LoadDocLambda(fileDoc, this@ImportBookViewModel).invokeSuspend()
        }.onError {
            LoadDocErrorLambda(this@ImportBookViewModel).invokeSuspend(it)
        }
    }

    /**
     * finally gets docs.size and runs only on success. If any importFile throws, it is skipped,
     * and files imported before that one stay imported.
     */
    fun addToBookshelf(docs: Collection<FileDoc>, finally: (Int) -> Unit) {
        execute {
            docs.forEach { LocalBook.importFile(it.uri) }
            docs.size
        }.onSuccess {
            finally(it)
        }
    }
}
