package app.read.ui

import com.belmetro.read.page.book.read.ContentEditDialog

/** Puts a chapter's loaded text into the content editor. */
class ContentLoadedCallback(private val dialog: ContentEditDialog) : (String) -> Unit {
    override fun invoke(content: String) {
        dialog.binding.contentEdit.setText(content)
    }
}
