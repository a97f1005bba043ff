package app.book.importer

import app.constant.AppPatterns
import app.ui.FileDoc
import app.ui.filterDocs
import com.belmetro.read.page.book.import_.local.ImportBookViewModel

/**
 * Runs the file filter over fileDoc and passes the result to the listener; with no listener set,
 * the result is dropped.
 */
class LoadDocLambda(
    private val fileDoc: app.ui.FileDoc,
    private val viewModel: ImportBookViewModel,
) {
    fun invokeSuspend() {
        val docs = filterDocs(fileDoc, DocFilter)
        viewModel.listener?.onDocsLoaded(docs)
    }
}

/**
 * Skips hidden entries; folders always pass, files only when their name matches the book file pattern.
 */
object DocFilter : (FileDoc) -> Boolean {
    override fun invoke(item: FileDoc): Boolean {
        // Checked before isDir, so hidden folders are skipped too.
        if (item.name.startsWith(".", false)) {
            return false
        }
        // Folders pass regardless of name so they can still be browsed into.
        return item.isDir || AppPatterns.bookFileRegex.matches(item.name)
    }
}
