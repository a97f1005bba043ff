/*
 * Edits one bookmark and either saves or deletes it. The secondary constructor stores the bookmark
 * as Gson JSON plus editPos in the arguments, so the no-argument constructor can rebuild the
 * dialog after recreation. onFragmentCreated parses that JSON back, fills the fields and hands the
 * bookmark, binding and editPos to the save and delete listeners. SaveBookmark and DeleteBookmark
 * do the database write on Dispatchers.IO. After it finishes they tell a parent fragment
 * implementing Callback, then close the dialog.
 */
package com.belmetro.read.page.book.bookmark

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.click2.BookmarkDeleteListener
import app.click2.BookmarkSaveListener
import app.ui.GsonHolder
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogBookmarkBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Bookmark
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A bookmark to save (new, or the one at editPos of a list) with its text and note; an existing
 * one may be deleted.
 */
class BookmarkDialog() : BaseDialogFragment(R.layout.dialog_bookmark) {

    /**
     * editPos defaults to -1, which marks a new bookmark and hides delete. The dialog works on an
     * object parsed from this JSON, not on the one passed in.
     */
    constructor(bookmark: Bookmark, editPos: Int = -1) : this() {
        arguments = bundleOf("bookmark" to GsonHolder.getGson().toJson(bookmark), "editPos" to editPos)
    }

    val binding by viewBinding(DialogBookmarkBinding::bind)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // requireArguments throws when the dialog was made without arguments.
        val bookmark = GsonHolder.getGson().fromJson(args.getString("bookmark"), Bookmark::class.java)
        // A missing "editPos" reads as -1, the same as a new bookmark.
        val editPos = args.getInt("editPos", -1)
        binding.run {
            tvChapterName.text = bookmark.chapterName
            editBookText.setText(bookmark.bookText)
            editContent.setText(bookmark.content)
            // Delete is offered only for a bookmark opened from a list position, that is, editPos
            // 0 or more.
            tvFooterLeft.visibility = if (editPos >= 0) View.VISIBLE else View.GONE
            tvOk.setOnClickListener(BookmarkSaveListener(bookmark, this, this@BookmarkDialog, editPos))
            tvFooterLeft.setOnClickListener(BookmarkDeleteListener(this@BookmarkDialog, editPos, bookmark))
            tvCancel.setOnClickListener { dismiss() }
        }
    }

    /**
     * Saves the bookmark, refreshes the host list and closes the dialog.
     */
    class SaveBookmark(
        private val dialog: BookmarkDialog,
        private val position: Int,
        private val bookmark: Bookmark,
        continuation: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // withContext suspends until the insert has finished, so upBookmarks below reads the
            // list after the write.
            withContext(Dispatchers.IO) { appDb.bookmarkDao.insert(bookmark) }
            (dialog.parentFragment as? Callback)?.upBookmarks()
            dialog.dismiss()
        }
    }

    class DeleteBookmark(
        private val dialog: BookmarkDialog,
        private val position: Int,
        private val bookmark: Bookmark,
        continuation: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // The delete also completes before the list is read again and the dialog closes.
            withContext(Dispatchers.IO) { appDb.bookmarkDao.delete(bookmark) }
            (dialog.parentFragment as? Callback)?.upBookmarks()
            dialog.dismiss()
        }
    }

    /** The list the dialog was opened from: read again once a bookmark is saved or deleted. */
    interface Callback {
        fun upBookmarks()
    }
}
