package com.belmetro.read.page.book.toc

import android.content.Intent
import app.book.listeners.ViewActionClickListener
import android.os.Bundle
import com.belmetro.read.R
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityChapterListBinding
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.google.android.material.tabs.TabLayout

/**
 * A book's chapter list (extra "bookUrl"); the chapter tapped is the result: its "index" and the
 * "chapterPos" to open it at (the kept position for the chapter being read, else its start).
 */
class TocActivity : BaseActivity<ActivityChapterListBinding>() {

    override val binding by lazy { ActivityChapterListBinding.inflate(layoutInflater) }

    @JvmField var book: Book? = null

    /** The tabs of the list, hidden until asked for. */
    @JvmField var tabLayout: TabLayout? = null

    override fun initView(savedInstanceState: Bundle?) {
        tabLayout = binding.tabLayout
        binding.tvShowTabs.setOnClickListener(ViewActionClickListener(this, 3))
        book = intent.getStringExtra("bookUrl")?.let { appDb.bookDao.getBook(it) }
        title = book?.name
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_toc, ChapterListFragment())
                .commitNow()
        }
        // the chapters, or the bookmarks
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.chapter_list))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.bookmark))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_toc, if (tab.position == 0) ChapterListFragment() else BookmarkFragment())
                    .commitNow()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun openChapter(index: Int) {
        val pos = book?.takeIf { it.durChapterIndex == index }?.durChapterPos ?: 0
        setResult(RESULT_OK, Intent().putExtra("index", index).putExtra("chapterPos", pos))
        finish()
    }
}
