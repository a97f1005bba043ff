/*
 * Shows every stored bookmark in a list and lets the user jump to one or open it in a dialog.
 * upBookmarks loads the list from the bookmark table when the view is created and whenever a
 * callback asks for it. The observer then pushes each list into the adapter through ListObserver.
 */
package com.belmetro.read.page.book.read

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

/** All the reader's bookmarks; a tap opens its book at the bookmark, a long press the bookmark. */
class MyMarkFragment : Fragment(R.layout.fragment_chapter_list), BookmarkAdapter.Callback, BookmarkDialog.Callback {
    private val bookmarks = MutableLiveData<List<Bookmark>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentChapterListBinding.bind(view)
        val adapter = BookmarkAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Tied to viewLifecycleOwner, so a recreated view does not keep feeding an old adapter.
        bookmarks.observe(viewLifecycleOwner, ListObserver({ list: List<Bookmark> -> adapter.setItems(list) }, 0))
        upBookmarks()
    }

    override fun upBookmarks() {
        // The value is set directly, so this must run on the main thread; the query also runs on
        // the calling thread.
        bookmarks.value = appDb.bookmarkDao.all
    }

    /** A long press opens the bookmark for editing or deleting. */
    override fun onBookmarkLongClick(position: Int, bookmark: Bookmark) =
        BookmarkDialog(bookmark, position).show(childFragmentManager, "bookmarkDialog")

    override fun onBookmarkClick(position: Int, bookmark: Bookmark) {
        // The book is matched by name and author, not by url. With no match the tap does nothing,
        // and with several matches the first is used.
        val book = appDb.bookDao.all.firstOrNull { it.name == bookmark.bookName && it.author == bookmark.bookAuthor } ?: return
        book.durChapterIndex = bookmark.chapterIndex
        book.durChapterPos = bookmark.chapterPos
        // The bookmark's position is stored on the book first, because the intent carries only the
        // book's url.
        appDb.bookDao.update(book)
        startActivity(Intent(requireContext(), ReadBookActivity::class.java).putExtra("bookUrl", book.bookUrl))
    }
}
