/*
 * Loads the book named by the bookUrl extra, fills four text fields whenever bookData changes, and
 * on save copies the fields back into the view model's book and saves it. A cover can also come
 * from the change-cover dialog, which writes it into the cover field through setCoverPath, or from
 * a gallery image picked through coverLauncher, whose uri is passed with CoverImageCopier to
 * readUri.
 */
package com.belmetro.read.page.book.info.edit

import android.os.Bundle
import androidx.activity.viewModels
import app.bookinfo.edit.ActivityFinisher
import app.bookinfo.edit.CoverImageCopier
import app.listeners.MultiActionClickListener
import app.ui.readUri
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityBookInfoEditBinding
import com.belmetro.read.page.book.changecover.ChangeCoverDialog
import com.belmetro.read.utils.SelectImageContract

/**
 * Edits a shelf book's name, author, cover and intro (extra "bookUrl"); saving finishes with
 * RESULT_OK. The cover can be picked from the gallery (coverLauncher).
 */
class BookInfoEditActivity : VMBaseActivity<ActivityBookInfoEditBinding, BookInfoEditViewModel>(),
    ChangeCoverDialog.CallBack {

    public override val binding by lazy { ActivityBookInfoEditBinding.inflate(layoutInflater) }
    val viewModel: BookInfoEditViewModel by viewModels()
    @JvmField
    val coverLauncher = registerForActivityResult(SelectImageContract()) { result ->
        result.uri?.let { readUri(it, CoverImageCopier(this, it)) }
    }

    override fun observeEvents() {
        // Each new value overwrites all four fields, so a repost would discard any unsaved typing.
        viewModel.bookData.observe(this) { book ->
            binding.tieBookName.setText(book.name)
            binding.tieBookAuthor.setText(book.author)
            binding.tieCoverUrl.setText(book.displayCover)
            binding.tieBookIntro.setText(book.intro)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without the extra nothing is loaded, and saveData does nothing while viewModel.book is
        // null.
        intent.getStringExtra("bookUrl")?.let { viewModel.loadBook(it) }
        binding.btnSave.setOnClickListener { saveData() }
        binding.tvSelectCover.setOnClickListener(MultiActionClickListener(this, 3))
    }

    fun setCoverPath(path: String) = binding.tieCoverUrl.setText(path)

    override fun coverChangeTo(coverUrl: String) = setCoverPath(coverUrl)

    private fun saveData() {
        val book = viewModel.book ?: return
        book.name = binding.tieBookName.text.toString()
        book.author = binding.tieBookAuthor.text.toString()
        val cover = binding.tieCoverUrl.text.toString()
        // A cover equal to the source's coverUrl clears customCoverUrl, so the book falls back to
        // its source cover. Any other text, an empty field included, becomes the custom cover.
        book.customCoverUrl = if (cover == book.coverUrl) null else cover
        book.intro = binding.tieBookIntro.text.toString()
        viewModel.saveBook(book, ActivityFinisher(this))
    }
}
