/*
 * Shows the bookmarks of the book held by TocActivity. upBookmarks reads them from the database
 * into a LiveData that the adapter follows for the view's lifetime. A tap returns the bookmark's
 * chapter index and position as the activity's result and finishes it; a long press opens
 * BookmarkDialog.
 */
package com.belmetro.read.page.book.toc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.read.ui.ListObserver
import com.belmetro.read.R
import com.belmetro.read.databinding.FragmentChapterListBinding
import com.belmetro.read.page.book.bookmark.BookmarkAdapter
import com.belmetro.read.page.book.bookmark.BookmarkDialog
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Bookmark

/** The bookmarks of TocActivity's book; a tap opens the reader at the bookmark, a long press the bookmark. */
class BookmarkFragment : Fragment(R.layout.fragment_chapter_list), BookmarkAdapter.Callback, BookmarkDialog.Callback {
    /**
     * Kept outside the view, so each reload through upBookmarks reaches the adapter through its
     * observer.
     */
    private val bookmarks = MutableLiveData<List<Bookmark>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentChapterListBinding.bind(view)
        val adapter = BookmarkAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        bookmarks.observe(viewLifecycleOwner, ListObserver({ list: List<Bookmark> -> adapter.setItems(list) }, 1))
        upBookmarks()
    }

    override fun upBookmarks() {
        // Does nothing when the fragment is not in a TocActivity or that activity's book is null.
        val book = (activity as? TocActivity)?.book ?: return
        // Bookmarks are matched by the book's name and author, not by its url.
        bookmarks.value = appDb.bookmarkDao.getByBook(book.name, book.author)
    }

    /** A long press opens the bookmark for editing or deleting. */
    override fun onBookmarkLongClick(position: Int, bookmark: Bookmark) =
        BookmarkDialog(bookmark, position).show(childFragmentManager, "bookmarkDialog")

    override fun onBookmarkClick(position: Int, bookmark: Bookmark) {
        val activity = requireActivity()
        // Uses the same "index" and "chapterPos" extras that SearchContentActivity returns, here
        // with the bookmark's own position in the chapter.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("index", bookmark.chapterIndex).putExtra("chapterPos", bookmark.chapterPos))
        activity.finish()
    }
}
