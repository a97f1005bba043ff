/*
 * Extends the book info screen so that reading and editing start for a result, and rewires several
 * views to other click listeners after the base setup. readBook goes through readBookResult, and
 * editBook launches the edit screen through infoEditResult. Both pass the book's url as the
 * bookUrl extra. The launchers are registered in property initializers at construction, because
 * the result API requires registration before the activity starts.
 */
package com.belmetro.read.page.book.info

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.bridge.CallbackAdapter
import app.bridge.MultiDispatcher
import com.belmetro.read.page.book.info.edit.BookInfoEditActivity
import app.book.listeners.BookCoverCopyLongClickListener
import app.book.listeners.BookInfoActionClickListener
import app.click.NavigationClickListener
import app.click.NextClickListener
import app.click.ToggleClickListener

/** The second book-info screen, with the listeners of app/book/listeners and app/click that name it. */
class BookInfoActivityCopy : BookInfoActivity() {
    /** Back from reading: the book is reloaded; RESULT_OK marks it edited (CallbackAdapter). */
    val readBookResult = registerForActivityResult(StartActivityForResult(), CallbackAdapter(this) as ActivityResultCallback<ActivityResult>)
    /** Back from editing: RESULT_OK refreshes the book (MultiDispatcher 4). */
    val infoEditResult = registerForActivityResult(StartActivityForResult(), MultiDispatcher(this, 4) as ActivityResultCallback<ActivityResult>)

    /**
     * Replaces the base startActivity so the reader's result reaches readBookResult's callback.
     */
    override fun readBook() = readBookResult.launch(Intent(this, readerClass()).putExtra("bookUrl", viewModel.bookUrl))

    fun editBook() = infoEditResult.launch(Intent(this, BookInfoEditActivity::class.java).putExtra("bookUrl", viewModel.bookUrl))

    override fun initView(savedInstanceState: Bundle?) {
        // super runs first, so these listeners replace the ones the base set on ivCover and
        // tvShelf. The other views here had no listener from the base.
        super.initView(savedInstanceState)
        binding.ivCover.setOnLongClickListener(BookCoverCopyLongClickListener(this))
        binding.tvOrigin.setOnClickListener(ToggleClickListener(this, 1))
        binding.tvGroup.setOnClickListener(NavigationClickListener(this, 2))
        binding.tvShelf.setOnClickListener(BookInfoActionClickListener(this, 0))
        binding.tvEdit.setOnClickListener { editBook() }
        binding.tvRefresh.setOnClickListener(NextClickListener(this, 1))
    }
}
