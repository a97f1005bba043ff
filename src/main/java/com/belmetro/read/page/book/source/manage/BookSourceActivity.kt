/*
 * Lists the stored book sources and passes row actions on. enable writes through
 * BookSourceViewModel, edit opens BookSourceEditActivity, and a finished check marks the failing
 * sources when checkFailed changes.
 */
package com.belmetro.read.page.book.source.manage

import android.content.Intent
import android.os.Bundle
import app.read.ui.ViewClickDispatcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityBookSourceBinding
import com.belmetro.read.page.book.source.edit.BookSourceEditActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.BookSource

/** The stored book sources in their order: enable each, open it to edit, check them all. */
class BookSourceActivity : VMBaseActivity<ActivityBookSourceBinding, BookSourceViewModel>(), BookSourceAdapter.CallBack {

    override val binding by lazy { ActivityBookSourceBinding.inflate(layoutInflater) }
    val viewModel: BookSourceViewModel by viewModels()
    val adapter by lazy { BookSourceAdapter(this, this) }

    override fun observeEvents() {
        viewModel.checkFailed.observe(this) {
            // The whole list is redrawn because any row's failed mark may have changed.
            adapter.failed = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.tvCheckConfig.setOnClickListener(ViewClickDispatcher(this, 2))
        // Checks exactly the sources currently held by the adapter.
        binding.tvCheck.setOnClickListener { viewModel.check(adapter.getItems()) }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so a source saved in BookSourceEditActivity shows on return.
        adapter.setItems(appDb.bookSourceDao.all)
    }

    override fun enable(source: BookSource, enabled: Boolean) {
        viewModel.enable(source, enabled)
    }

    override fun edit(source: BookSource) {
        startActivity(Intent(this, BookSourceEditActivity::class.java).putExtra("sourceUrl", source.bookSourceUrl))
    }
}
