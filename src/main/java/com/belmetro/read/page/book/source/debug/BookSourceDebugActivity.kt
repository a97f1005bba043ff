package com.belmetro.read.page.book.source.debug

import android.os.Bundle
import androidx.appcompat.widget.SearchView
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivitySourceDebugBinding
import com.belmetro.read.model.webBook.WebBook
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import kotlinx.coroutines.launch

/**
 * Tries a book source (extra "key" = its url): a query "++url" reads that table of contents,
 * "--url" reads that chapter's text, any other url the book info; the result or "ERROR:..." is
 * shown in textFx. The preset and result texts can be submitted again (app/book/listeners, app/click).
 */
class BookSourceDebugActivity : BaseActivity<ActivitySourceDebugBinding>() {

    public override val binding by lazy { ActivitySourceDebugBinding.inflate(layoutInflater) }
    val searchView: SearchView get() = binding.searchView

    override fun initView(savedInstanceState: Bundle?) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let { debug(it) }
                return true
            }

            override fun onQueryTextChange(newText: String?) = false
        })
    }

    private fun debug(query: String) = launch {
        val source = appDb.bookSourceDao.getBookSource(intent.getStringExtra("key") ?: "")
        binding.textFx.text = runCatching {
            source ?: error("no source")
            val url = query.removePrefix("++").removePrefix("--")
            val book = Book(bookUrl = url, tocUrl = if (query.startsWith("++")) url else "", origin = source.bookSourceUrl)
            when {
                query.startsWith("++") -> WebBook.getChapterListAwait(source, book).getOrThrow().joinToString("\n") { it.title + " " + it.url }
                query.startsWith("--") -> WebBook.getContentAwait(source, book, com.belmetro.read.sql.entities.BookChapter(url = url, bookUrl = url))
                else -> WebBook.getBookInfoAwait(source, book).let { "${it.name}\n${it.author}\n${it.tocUrl}" }
            }
        }.getOrElse { "ERROR:" + it.localizedMessage }
    }
}
