/*
 * Loads the chapter rows of TocActivity's book and serves as ChapterListAdapter's ChapterListener.
 * onFragmentCreated sets up the list and takes the book's durChapterIndex as the current chapter.
 * It then reads the chapter list and the book's chapter files on the IO dispatcher and fills the
 * adapter back on the fragment's own scope. A tap reaches onChapterClick, which hands the chapter
 * index to TocActivity.openChapter, and that method ends the activity with the result.
 */
package com.belmetro.read.page.book.toc

import android.os.Bundle
import android.view.View
import books.isCached
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseFragment
import com.belmetro.read.databinding.FragmentChapterListBinding
import com.belmetro.read.model.BookHelp
import com.belmetro.read.page.widget.recycler.UpLinearLayoutManager
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The chapters of TocActivity's book, scrolled to the one being read; a tap picks a chapter. */
class ChapterListFragment : VMBaseFragment<ViewModel>(R.layout.fragment_chapter_list),
    ChapterListAdapter.ChapterListener {

    val binding by viewBinding(FragmentChapterListBinding::bind)
    lateinit var adapter: ChapterListAdapter
    val layoutManager by lazy { UpLinearLayoutManager(requireContext()) }
    @JvmField var currentChapterIndex = 0

    override val scope: CoroutineScope get() = this

    private val tocActivity get() = activity as? TocActivity

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ChapterListAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // With no TocActivity or no book, the list stays empty and currentChapterIndex stays 0.
        val book = getBook() ?: return
        currentChapterIndex = book.durChapterIndex
        launch {
            val (chapters, files) = withContext(Dispatchers.IO) {
                appDb.bookChapterDao.getChapterList(book.bookUrl) to BookHelp.getChapterFiles(book)
            }
            // fileNames is filled before setItems so that the first bind already knows which
            // chapters are on the device.
            adapter.fileNames.addAll(files)
            adapter.setItems(chapters)
            onListChanged()
        }
    }

    override fun getBook(): Book? = tocActivity?.book

    override fun getCurrentIndex() = currentChapterIndex

    /**
     * False when there is no book, so every row then shows the not-cached colour.
     */
    override fun isBookCached() = getBook()?.isCached() ?: false

    override fun onListChanged() {
        // The chapter index is used as the row position, so durChapterIndex 12 brings row 12, the
        // thirteenth, to the top with no offset.
        layoutManager.scrollToPositionWithOffset(currentChapterIndex, 0)
        adapter.setCurrentPosition(currentChapterIndex)
    }

    override fun onChapterClick(chapter: BookChapter) {
        tocActivity?.openChapter(chapter.index)
    }

    /**
     * Nothing is observed here; the adapter calls this once from its init block.
     */
    override fun observeSaveContentEvent() {}
}
