package com.belmetro.read.page.daily

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityTypeListBinding
import titlebar.TitleBarListener

/**
 * Lists daily books for the intent's "type", loading further pages as the list is scrolled.
 */
class DailyActivity : VMBaseActivity<ActivityTypeListBinding, DailyViewModel>() {

    val viewModel by viewModels<DailyViewModel>()

    public override val binding by lazy { ActivityTypeListBinding.inflate(layoutInflater) }

    lateinit var adapter: DailyAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // The "title" extra is optional; without it the title bar keeps its layout title.
        intent.getStringExtra("title")?.let {
            binding.titleBar.setTitle(it)
        }
        binding.titleBar.a(object : TitleBarListener {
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
        // LiveData hands its latest value to a new observer, so a result posted before the
        // observers below are added is still shown.
        refreshData()
        viewModel.bookList.observe(this) {
            // Page 1 replaces the whole list; any later page is appended.
            if (viewModel.page == 1) adapter.setList(it) else adapter.addData(it)
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Every posted status marks the load as failed; the posted page number is not read.
        viewModel.loadStatus.observe(this) {
            adapter.loadMoreModule.loadMoreFail()
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The page is advanced before the request, so the fetch asks for the next page.
            viewModel.page++
            viewModel.launch({
                viewModel.bookList.postValue(
                    viewModel.helper.getDailyBooks(viewModel.type, viewModel.page, viewModel.pageSize)
                )
            }, {
                viewModel.loadStatus.postValue(viewModel.page)
            })
        }
        adapter.loadMoreModule.isAutoLoadMore = true
        // Load-more does not fire while the first page is too short to fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    fun refreshData() {
        adapter.q()
        // Falls back to 3 when no "type" extra is passed.
        viewModel.type = intent.getIntExtra("type", 3)
        viewModel.launch({
            viewModel.bookList.postValue(
                viewModel.helper.getDailyBooks(viewModel.type, viewModel.page, viewModel.pageSize)
            )
        }, {
            viewModel.loadStatus.postValue(viewModel.page)
        })
    }

    companion object {
        @JvmField val NO_VALUE = 0
    }
}
