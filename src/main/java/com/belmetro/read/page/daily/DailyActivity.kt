/*
 * Shows a paged list of books for the category given by the launching intent's "type" extra, with
 * a title from its "title" extra. initView sets up the title bar, list and adapter, starts the
 * first load through refreshData, then observes the view model's book list and load status and
 * hooks load-more to a callback. The adapter must be assigned before refreshData runs, since
 * refreshData calls into it.
 */
package com.belmetro.read.page.daily

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.daily.DailyListObserver
import app.daily.DailyRetryCallback
import app.daily.DailyStateObserver
import app.daily.initDataCoroutine
import app.daily.initDataErrorCoroutine
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityTypeListBinding
import titlebar.TitleBarListener

class DailyActivity : VMBaseActivity<ActivityTypeListBinding, DailyViewModel>() {

    /**
     * Scoped to this activity, so the paging state in the view model survives configuration
     * changes.
     */
    val viewModel by viewModels<DailyViewModel>()

    public override val binding by lazy { ActivityTypeListBinding.inflate(layoutInflater) }

    /**
     * Assigned in initView before refreshData uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DailyAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // With no "title" extra the title bar keeps its layout default.
        intent.getStringExtra("title")?.let {
            binding.titleBar.setTitle(it)
        }
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {

            }

            override fun onRightClick() {

            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = DailyAdapter()
        binding.recyclerView.adapter = adapter
        // Runs before the observers are attached; LiveData hands the latest value to an observer
        // when it starts observing, so an early result is not lost.
        refreshData()
        // The books loaded so far (page 1, then each further page appended) fill the list.
        viewModel.bookList.observe(this, DailyListObserver(this))
        // The load states (app/daily coroutines) drive the empty view, the load-more row and the
        // error view with its retry.
        viewModel.loadStatus.observe(this, DailyStateObserver(this))
        adapter.loadMoreModule.setOnLoadMoreListener(DailyRetryCallback(this))
        // Loads the next page by itself when the list nears its end, but not while the first page
        // leaves the screen unfilled.
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    fun refreshData() {
        adapter.q()
        // Read again on every refresh; a missing extra falls back to 3.
        viewModel.type = intent.getIntExtra("type", 3)
        // The first block runs the load, and the second gets the failure if the load throws.
        viewModel.launch({ initDataCoroutine(viewModel) }, { initDataErrorCoroutine(viewModel, it) })
    }
}
