package com.belmetro.read.page.book.info

import android.os.Bundle
import app.book.listeners.BookCoverCopyLongClickListener
import app.book.listeners.BookInfoActionClickListener
import app.click.NavigationClickListener
import app.click.ToggleClickListener

/** The second book-info screen, with the listeners of app/book/listeners and app/click that name it. */
class BookInfoActivityCopy : BookInfoActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.ivCover.setOnLongClickListener(BookCoverCopyLongClickListener(this))
        binding.tvOrigin.setOnClickListener(ToggleClickListener(this, 1))
        binding.tvGroup.setOnClickListener(NavigationClickListener(this, 2))
        binding.tvShelf.setOnClickListener(BookInfoActionClickListener(this, 0))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
