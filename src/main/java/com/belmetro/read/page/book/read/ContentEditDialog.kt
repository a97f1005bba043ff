package com.belmetro.read.page.book.read

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.read.ui.ContentEditMenuListener
import app.read.ui.ContentLoadedCallback
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.databinding.DialogContentEditBinding
import com.belmetro.read.model.BookHelp
import com.belmetro.read.model.ReadBook
import com.belmetro.read.utils.viewbindingdelegate.viewBinding

/**
 * Edits the text of the chapter being read: save keeps the edit on this device in place of the
 * chapter's text, reset drops the edit and reloads the original, copy copies title and text.
 */
class ContentEditDialog : BaseDialogFragment(R.layout.dialog_content_edit) {
    val binding by viewBinding(DialogContentEditBinding::bind)

    @JvmField
    val viewModel = viewModels<ContentEditViewModel>()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolBar.title = ReadBook.curChapter?.title
        binding.toolBar.inflateMenu(R.menu.content_edit)
        binding.toolBar.setOnMenuItemClickListener(ContentEditMenuListener(this))
        viewModel.value.loadContent(ContentLoadedCallback(this), false)
    }

    fun saveContent() {
        val book = ReadBook.book ?: return
        val chapter = ReadBook.curChapter ?: return
        BookHelp.saveContent(book, chapter, binding.contentEdit.text.toString())
        ReadBook.loadContent(false)
    }

    /** Keeps the edit in place of the chapter's text, then closes the dialog. */
    class ContentTask(private val dialog: ContentEditDialog, continuation: kotlin.coroutines.Continuation<*>?) :
        suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            dialog.saveContent()
            dialog.dismiss()
        }
    }

    class ContentEditViewModel(application: Application) : BaseViewModel(application) {
        /** The chapter's text (the original one when reset), handed to callback. */
        fun loadContent(callback: ((String) -> Unit)?, reset: Boolean) {
            val book = ReadBook.book ?: return
            val chapter = ReadBook.curChapter ?: return
            execute {
                if (reset) BookHelp.delContent(book, chapter)
                ReadBook.getContent(book, chapter)
            }.onSuccess { content ->
                callback?.invoke(content)
                if (reset) ReadBook.loadContent(false)
            }
        }
    }
}
