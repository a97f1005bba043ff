/*
 * Shows a catalogue book's name, author, kind and intro from intent extras. Its button opens
 * SearchActivity with the name as the "key" extra. The companion's two start functions map the
 * fields of BookListResp and GodBookResp onto the same four extras through one private builder.
 */
package com.belmetro.read.page.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityBookDetailBinding
import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.model.resp.GodBookResp
import com.belmetro.read.page.book.search.SearchActivity

/**
 * The detail of a catalogue book opened from the daily, type and channel lists: name, author,
 * category and intro; "search" looks the book up in the book sources to read it.
 */
class BookDetailActivity : BaseActivity<ActivityBookDetailBinding>() {

    override val binding by lazy { ActivityBookDetailBinding.inflate(layoutInflater) }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra leaves its view with empty text.
        binding.tvName.text = intent.getStringExtra("name")
        binding.tvAuthor.text = intent.getStringExtra("author")
        binding.tvKind.text = intent.getStringExtra("kind")
        binding.tvIntro.text = intent.getStringExtra("intro")
        binding.btnSearch.setOnClickListener {
            // The search key is read again from the intent, so it is null if the name extra was
            // missing.
            startActivity(Intent(this, SearchActivity::class.java).putExtra("key", intent.getStringExtra("name")))
        }
    }

    companion object {
        /**
         * Only author may be null; the other three are required by the signature.
         */
        private fun intent(context: Context, name: String, author: String?, kind: String, intro: String) =
            Intent(context, BookDetailActivity::class.java).putExtra("name", name).putExtra("author", author)
                .putExtra("kind", kind).putExtra("intro", intro)

        fun start(context: Context, book: BookListResp) =
            context.startActivity(intent(context, book.bBookName, book.authorName, book.bCategoryName, book.bIntroduction))

        fun startIntent(context: Context, book: GodBookResp) =
            context.startActivity(intent(context, book.bName, book.author, book.bType, book.bDes))
    }
}
