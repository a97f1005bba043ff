/*
 * Lists the search results for a book from the view model and acts on them as the adapter's
 * CallBack. changeTo builds a Book from the chosen result, carrying over the old book's group,
 * reading position and custom cover, then hands it to the activity and closes. The other callbacks
 * change the source's stored row for pin, disable and delete, then rewrite the list in place, or
 * they open the editor or the login screen. The host activity provides the current book through
 * CallBack.oldBook.
 */
package com.belmetro.read.page.book.changesource

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogBookChangeSourceBinding
import com.belmetro.read.page.book.source.edit.BookSourceEditActivity
import com.belmetro.read.page.login.SourceLoginActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.SearchBook
import com.belmetro.read.utils.viewbindingdelegate.viewBinding

/**
 * Change source: the enabled sources are searched for the book named (name, author); the source
 * tapped becomes the book's (the host, as CallBack, gets the book as that source has it) and the
 * dialog closes.
 */
class ChangeBookSourceDialog() : BaseDialogFragment(R.layout.dialog_book_change_source, true),
    ChangeBookSourceAdapter.CallBack {

    /**
     * Kept in arguments, so name and author survive the no-argument recreation.
     */
    constructor(name: String, author: String) : this() {
        arguments = bundleOf("name" to name, "author" to author)
    }

    val binding by viewBinding(DialogBookChangeSourceBinding::bind)
    val viewModel by viewModels<ChangeBookSourceViewModel>()
    lateinit var adapter: ChangeBookSourceAdapter

    /**
     * Only the activity is consulted, never a parent fragment; null when detached or when the
     * activity does not implement CallBack.
     */
    private val callBack: CallBack? get() = activity as? CallBack

    /**
     * The adapter checks the row whose bookUrl equals this; with no host book, no row is checked.
     */
    override val bookUrl: String? get() = callBack?.oldBook?.bookUrl

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val name = arguments?.getString("name").orEmpty()
        val author = arguments?.getString("author").orEmpty()
        binding.toolBar.title = name
        binding.toolBar.subtitle = author
        adapter = ChangeBookSourceAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.initData(name, author)
    }

    override fun observeData() {
        // Each search update replaces the whole list, including any reordering done by topSource.
        viewModel.searchBooksData.observe(viewLifecycleOwner) { adapter.setItems(it) }
    }

    /**
     * Keeps the reader's place: an old book at chapter index 12, offset 340 yields a new book at
     * index 12, offset 340 with the same group, title and custom cover.
     */
    override fun changeTo(searchBook: SearchBook) {
        val oldBook = callBack?.oldBook
        val book = searchBook.toBook()
        if (oldBook != null) {
            book.group = oldBook.group
            book.durChapterIndex = oldBook.durChapterIndex
            book.durChapterPos = oldBook.durChapterPos
            book.durChapterTitle = oldBook.durChapterTitle
            book.customCoverUrl = oldBook.customCoverUrl
        }
        callBack?.changeTo(book)
        dismissAllowingStateLoss()
    }

    override fun topSource(searchBook: SearchBook) {
        val source = appDb.bookSourceDao.getBookSource(searchBook.origin) ?: return
        // One below the lowest order of all sources, this one included: orders 3, -2 and 7 give
        // -3.
        source.customOrder = (appDb.bookSourceDao.all.minOfOrNull { it.customOrder } ?: 0) - 1
        appDb.bookSourceDao.update(source)
        val items = adapter.getItems()
        // Moves the row to the top by identity; the rest keep their order.
        adapter.setItems(listOf(searchBook) + items.filter { it !== searchBook })
    }

    override fun editSource(searchBook: SearchBook) {
        startActivity(Intent(requireContext(), BookSourceEditActivity::class.java).putExtra("sourceUrl", searchBook.origin))
    }

    override fun disableSource(searchBook: SearchBook) {
        appDb.bookSourceDao.getBookSource(searchBook.origin)?.let {
            it.enabled = false
            appDb.bookSourceDao.update(it)
        }
        // The row is dropped even when no stored source matched the origin.
        adapter.setItems(adapter.getItems().filter { it !== searchBook })
    }

    override fun deleteSource(searchBook: SearchBook) {
        // Removes the stored source when one matches, and drops the row either way.
        appDb.bookSourceDao.getBookSource(searchBook.origin)?.let { appDb.bookSourceDao.delete(it) }
        adapter.setItems(adapter.getItems().filter { it !== searchBook })
    }

    override fun loginSource(searchBook: SearchBook) {
        // The login screen is told the kind ("bookSource") and gets the source's origin as key.
        startActivity(
            Intent(requireContext(), SourceLoginActivity::class.java)
                .putExtra("type", "bookSource").putExtra("key", searchBook.origin)
        )
    }

    override fun setScore(searchBook: SearchBook, score: Int) {
        // Changes only the in-memory search result; nothing here stores it or rebinds the row.
        searchBook.score = score
    }

    override fun updateBad(searchBook: SearchBook, bad: Int) {
        // Like setScore, only the in-memory value changes.
        searchBook.bad = bad
    }

    /**
     * Implemented by the host activity: oldBook is the book being read, and changeTo receives its
     * replacement.
     */
    interface CallBack {
        val oldBook: Book?
        fun changeTo(book: Book)
    }
}
