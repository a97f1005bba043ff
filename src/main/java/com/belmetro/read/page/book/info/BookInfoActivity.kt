package com.belmetro.read.page.book.info

import app.book.listeners.ViewActionClickListener
import app.book.listeners.ReadActionClickListener

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.book.listeners.BookCoverLongClickListener
import app.ui2.SafeClickListener
import app.listeners.ActionClickListener
import app.listeners.DialogClickListener
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityBookInfoBinding
import com.belmetro.read.page.book.audio.AudioPlayActivity
import com.belmetro.read.page.book.changecover.ChangeCoverDialog
import com.belmetro.read.page.book.changesource.ChangeBookSourceDialog
import com.belmetro.read.page.book.group.GroupSelectDialog
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.page.book.read.ReadBookActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A book's info: cover, name, author, source and intro; its shelf, read, search, share and change
 * actions are the app/book/listeners and app/listeners cases that name this screen.
 */
open class BookInfoActivity : VMBaseActivity<ActivityBookInfoBinding, BookInfoViewModel>(), ChangeCoverDialog.CallBack,
    ChangeBookSourceDialog.CallBack, GroupSelectDialog.Callback {

    override val binding by lazy { ActivityBookInfoBinding.inflate(layoutInflater) }
    val viewModel: BookInfoViewModel by viewModels()

    override fun observeEvents() {
        viewModel.bookData.observe(this) { updateView() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivCover.setOnLongClickListener(BookCoverLongClickListener(this))
        binding.tvShare.setOnClickListener(SafeClickListener(this, 2))
        binding.ivCover.setOnClickListener(ViewActionClickListener(this, 0))
        binding.tvName.setOnClickListener(ReadActionClickListener(this, 0))
        binding.tvShelf.setOnClickListener(app.base.ActionClickListener(this, 3))
        binding.tvAuthor.setOnClickListener(ActionClickListener(this, 1))
        binding.tvRead.setOnClickListener(DialogClickListener(this, 2))
        viewModel.initData(intent)
    }

    fun updateView() {
        val book = viewModel.bookData.value ?: return
        binding.ivCover.load(book.displayCover, book.name, book.author)
        binding.tvName.text = book.name
        binding.tvAuthor.text = book.author
        binding.lbKind.setLabels(book.kind.orEmpty().split(",").filter { it.isNotBlank() })
        binding.tvOrigin.text = book.originName
        binding.tvIntro.text = book.intro
        binding.tvShelf.setText(if (viewModel.inBookshelf) R.string.remove_from_bookshelf else R.string.add_to_bookshelf)
        // the edit reads the book from the shelf
        binding.tvEdit.isVisible = viewModel.inBookshelf
    }

    fun refresh() = viewModel.refresh()

    /** The cover picked in ChangeCoverDialog becomes the book's own; a shelf book is saved. */
    override fun coverChangeTo(coverUrl: String) {
        val book = viewModel.bookData.value ?: return
        book.customCoverUrl = coverUrl
        if (viewModel.inBookshelf) viewModel.saveBook(book, null)
        viewModel.upBook(book)
    }

    override val oldBook: Book? get() = viewModel.bookData.value

    /** The book as the source picked in ChangeBookSourceDialog has it takes the old one's place. */
    override fun changeTo(book: Book) = viewModel.changeTo(book)

    /** The groups picked in GroupSelectDialog become the book's; a shelf book is saved. */
    override fun onGroupsSelected(groupId: Long) {
        val book = viewModel.bookData.value ?: return
        book.group = groupId
        if (viewModel.inBookshelf) viewModel.saveBook(book, null)
    }

    open fun readBook() {
        startActivity(Intent(this, readerClass()).putExtra("bookUrl", viewModel.bookUrl))
    }

    fun readerClass() = readerClass(viewModel.bookData.value)

    /** The reading position handed back (chapter index, position) becomes the book's; a shelf book is saved. */
    class h(private val activity: BookInfoActivity, private val book: Book, private val result: Pair<*, *>, continuation: Continuation<*>?) :
        suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            book.durChapterIndex = result.first as? Int ?: book.durChapterIndex
            book.durChapterPos = result.second as? Int ?: book.durChapterPos
            if (activity.viewModel.inBookshelf) activity.viewModel.saveBook(book, null)
            activity.updateView()
        }
    }

    companion object {
        /** The screen a book is read in: the player for an audio book (type 32), else the reader. */
        fun readerClass(book: Book?) =
            if ((book?.type ?: 0) and 32 > 0) AudioPlayActivity::class.java else ReadBookActivity::class.java
    }
}
