/*
 * Builds the dialog from its arguments and sets itself as the callback of both adapters, so row
 * actions come back here and go on to the view model or the book-source table. The view model's
 * tocData swaps the source list for the chapter list. A picked chapter's text goes to the host
 * activity through CallBack, and then the dialog closes. The host must implement CallBack;
 * otherwise bookUrl is null and the text is dropped.
 */
package com.belmetro.read.page.book.changesource

import app.changesource.ChangeSourceAutoLoadObserver
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.changesource.ChangeSourceInitCoroutine
import app.changesource.EnabledGroupsCoroutine
import com.belmetro.read.R
import com.belmetro.read.base.BaseDialogFragment
import com.belmetro.read.databinding.DialogChapterChangeSourceBinding
import com.belmetro.read.page.book.source.edit.BookSourceEditActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import com.belmetro.read.sql.entities.SearchBook
import com.belmetro.read.utils.gone
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import com.belmetro.read.utils.visible
import config.AppConfig
import kotlinx.coroutines.launch

/**
 * Change one chapter's source: the sources that have the book are listed (searched in the group
 * chosen in the menu); the one tapped shows its contents, and the text of the chapter tapped there
 * replaces the chapter's in the reader (the host, as CallBack).
 */
class ChangeChapterSourceDialog() : BaseDialogFragment(R.layout.dialog_chapter_change_source, true),
    ChangeChapterSourceAdapter.CallBack, ChangeChapterTocAdapter.CallBack, Toolbar.OnMenuItemClickListener {

    /**
     * The values are kept in the arguments Bundle, which survives recreation, so a dialog rebuilt
     * through the empty constructor still finds them in onFragmentCreated.
     */
    constructor(name: String, author: String, chapterIndex: Int, chapterTitle: String) : this() {
        arguments = bundleOf("name" to name, "author" to author, "chapterIndex" to chapterIndex, "chapterTitle" to chapterTitle)
    }

    val binding by viewBinding(DialogChapterChangeSourceBinding::bind)
    val viewModel by viewModels<ChangeChapterSourceViewModel>()
    lateinit var adapter: ChangeChapterSourceAdapter
    lateinit var tocAdapter: ChangeChapterTocAdapter
    /** The groups of the enabled sources, listed in the menu. */
    val groups = arrayListOf<String>()

    private val callBack: CallBack? get() = activity as? CallBack

    override val bookUrl: String? get() = callBack?.oldBook?.bookUrl

    /**
     * Falls back to 0 when the argument is missing; the chapter list scrolls to this index, and
     * the chapter adapter shows it in bold.
     */
    override val durChapterIndex: Int get() = arguments?.getInt("chapterIndex") ?: 0

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.initData(
            arguments?.getString("name").orEmpty(), arguments?.getString("author").orEmpty(),
            arguments?.getString("chapterTitle").orEmpty()
        )
        binding.toolBar.title = viewModel.title
        binding.toolBar.inflateMenu(R.menu.change_source)
        binding.toolBar.setOnMenuItemClickListener(this)
        adapter = ChangeChapterSourceAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        tocAdapter = ChangeChapterTocAdapter(requireContext(), this)
        binding.recyclerViewToc.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewToc.adapter = tocAdapter
        launch { ChangeSourceInitCoroutine(this@ChangeChapterSourceDialog).collectSources() }
        launch { EnabledGroupsCoroutine(this@ChangeChapterSourceDialog).collectEnabledGroups() }
        // The search starts only after initData has set the name and author, because the view
        // model searches with them.
        viewModel.startSearch()
    }

    override fun observeData() {
        // ChangeSourceAutoLoadObserver (still pending, on app/ui/MenuUtils) also swaps the menu icon
        viewModel.searchStateData.observe(viewLifecycleOwner, ChangeSourceAutoLoadObserver(this))
        viewModel.tocData.observe(viewLifecycleOwner) { chapters ->
            tocAdapter.setItems(chapters)
            binding.recyclerView.gone()
            binding.recyclerViewToc.visible()
            // Clamps the index into the list, so 120 with 80 chapters scrolls to 79; an empty list
            // gives -1, which is raised to 0.
            binding.recyclerViewToc.scrollToPosition(durChapterIndex.coerceAtMost(chapters.size - 1).coerceAtLeast(0))
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.groupId == R.id.source_group) {
            item.isChecked = true
            // The item titled with the enabled string clears the group, so all enabled sources are
            // searched; any other title becomes the group. The search then restarts with the new
            // setting.
            AppConfig.searchGroup = if (item.title == getString(R.string.enabled)) "" else item.title.toString()
            viewModel.startSearch()
        } else if (item.itemId == R.id.menu_auto_search_books) {
            // The same item stops a running search and starts a stopped one, going by
            // searchStateData.
            if (viewModel.searchStateData.value == true) viewModel.stopSearch() else viewModel.startSearch()
        }
        return true
    }

    override fun openToc(searchBook: SearchBook) = viewModel.loadToc(searchBook)

    override fun clickChapter(bookChapter: BookChapter, nextChapterUrl: String?) {
        viewModel.getContent(bookChapter, nextChapterUrl) { content ->
            callBack?.replaceContent(content)
            // The text arrives asynchronously and may come after the state is saved, so the
            // dismiss that allows state loss is used.
            dismissAllowingStateLoss()
        }
    }

    override fun topSource(searchBook: SearchBook) {
        val source = appDb.bookSourceDao.getBookSource(searchBook.origin) ?: return
        // Sets the source's customOrder one below the smallest value among all sources, so a
        // smallest of -3 gives -4 and the fallback 0 gives -1; the row is then moved to the top of
        // the list in the view model too.
        source.customOrder = (appDb.bookSourceDao.all.minOfOrNull { it.customOrder } ?: 0) - 1
        appDb.bookSourceDao.update(source)
        viewModel.topItem(searchBook)
    }

    override fun editSource(searchBook: SearchBook) {
        startActivity(Intent(requireContext(), BookSourceEditActivity::class.java).putExtra("sourceUrl", searchBook.origin))
    }

    override fun disableSource(searchBook: SearchBook) {
        appDb.bookSourceDao.getBookSource(searchBook.origin)?.let {
            // The source stays in the table, only disabled; the row is removed from the list even
            // when no source was found.
            it.enabled = false
            appDb.bookSourceDao.update(it)
        }
        viewModel.removeItem(searchBook)
    }

    override fun deleteSource(searchBook: SearchBook) {
        appDb.bookSourceDao.getBookSource(searchBook.origin)?.let { appDb.bookSourceDao.delete(it) }
        viewModel.removeItem(searchBook)
    }

    interface CallBack {
        val oldBook: Book?
        fun replaceContent(content: String)
    }
}
