/*
 * Shows the current book's chapter list inside the reading screen, using the activity-scoped
 * ReadBookViewModel. Once the view exists, the adapter and layout manager are attached, and
 * chapters are reloaded each time the view model's book data emits. The adapter calls back through
 * ChapterListener for the book, its cache state, the current index and list changes. Tapping a row
 * posts a "DRAW" event and opens that chapter, and "saveContent" events mark newly saved chapters
 * of the same book.
 */
package com.belmetro.read.page.book.read

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.read.ui.FunctionObserver
import books.isCached
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseFragment
import com.belmetro.read.databinding.MyFragmentChapterListBinding
import com.belmetro.read.model.ReadBook
import com.belmetro.read.page.book.toc.ChapterListAdapter
import com.belmetro.read.page.widget.recycler.UpLinearLayoutManager
import com.belmetro.read.page.widget.recycler.VerticalDivider
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import com.belmetro.read.utils.observeEvent
import delegate.viewBindingFragment as viewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyChapterFragment : VMBaseFragment<ReadBookViewModel>(R.layout.my_fragment_chapter_list), ChapterListAdapter.ChapterListener {

    val viewModel by activityViewModels<ReadBookViewModel>()

    private val binding: MyFragmentChapterListBinding by viewBinding { fragment: Fragment ->
        MyFragmentChapterListBinding.bind(fragment.requireView())
    }

    private var adapter: ChapterListAdapter? = null

    //布局管理器
    private val layoutManager by lazy { UpLinearLayoutManager(requireActivity()) }

    /**
     * Reports false while no book has been loaded.
     */
    override fun isBookCached(): Boolean {
        return viewModel.bookData.value?.let {
            it.isCached()
        } ?: false
    }

    override fun onListChanged() {
        launch {
            //当前章节之前最后一项的位置
            val scrollPos = withContext(Dispatchers.Default) {
                // Starting at 0 sends an empty list, or a current chapter in the first row, to the
                // top.
                var pos = 0
                adapter?.getItems()?.let {
                    // For rows with chapter indices 0,1,2,3 and current chapter 2, pos becomes 0,
                    // then 1, and the loop breaks at 2, so row 1 is used.
                    for ((index, item) in it.withIndex()) {
                        if (item.index >= getCurrentIndex()) {
                            break
                        }
                        pos = index
                    }
                }
                pos
            }
            //滚动位置
            layoutManager.scrollToPositionWithOffset(scrollPos, 0)
            adapter?.setCurrentPosition(scrollPos)
            // Rebinds every row so the current-position marker moves with the scroll.
            adapter?.notifyDataSetChanged()
        }
    }

    //点击
    override fun onChapterClick(chapter: BookChapter) {
        activity?.let {
            // Posted before the chapter is opened.
            LiveEventBus.get<String>("DRAW").post("true")
            viewModel.openChapter(chapter.index) {}
        }
    }

    //书信息
    override fun getBook(): Book? {
        return viewModel.bookData.value
    }

    // the chapter being read
    override fun getCurrentIndex(): Int {
        return ReadBook.durChapterIndex
    }

    /**
     * The fragment itself serves as the coroutine scope for work the adapter launches.
     */
    override val scope: CoroutineScope
        get() = this

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ChapterListAdapter(requireActivity(), this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(VerticalDivider(requireActivity()))
        binding.recyclerView.adapter = adapter
        //监听书籍变化
        viewModel.bookData.observe(this, FunctionObserver { it: Book ->
            launch {
                loadChapters(this@MyChapterFragment, it)
            }
        })
    }

    override fun observeSaveContentEvent() {
        observeEvent<Pair<Book, BookChapter>>("saveContent") { (book, chapter) ->
            viewModel.bookData.value?.bookUrl?.let { bookUrl ->
                if (book.bookUrl == bookUrl) {
                    // Recording the file name makes the adapter treat the chapter as saved; the
                    // refresh uses the chapter index as the row position, with a payload.
                    adapter?.fileNames?.add(chapter.fileName)
                    adapter?.notifyItemChanged(chapter.index, true)
                }
            }
        }
    }
}
