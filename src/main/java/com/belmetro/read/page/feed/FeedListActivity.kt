/*
 * The activity builds the list and its load-more hook, puts the stored user's id into the view
 * model, and subscribes to the view model's list and status LiveData before calling retry, so
 * whatever the first load posts already has observers. Rows and the paging state change only
 * through those observers, via updater objects that hold this activity, while load-more goes
 * through a listener that also holds this activity.
 */
package com.belmetro.read.page.feed

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.FeedListAdapterUpdater
import app.feed.FeedListLoadMoreListener
import app.feed.FeedListStatusUpdater
import app.feed.LoadUserFeedbackErrorTask
import app.feed.LoadUserFeedbackTask
import app.listeners.BookFileObserver
import app.listeners.FeedObserver
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityFeedListBinding
import com.belmetro.read.sql.appDb
import titlebar.TitleBarListener

/** The feedback the stored user sent, newest first, loading further pages as it is scrolled. */
class FeedListActivity : VMBaseActivity<ActivityFeedListBinding, FeedListViewModel>() {

    val viewModel: FeedListViewModel by viewModels()

    public override val binding by lazy { ActivityFeedListBinding.inflate(layoutInflater) }

    lateinit var adapter: FeedListAdapter

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick() = finish()
            override fun onTitleClick() = Unit
            override fun onRightClick() = Unit
        })
        binding.rlvFeed.layoutManager = LinearLayoutManager(this)
        adapter = FeedListAdapter()
        binding.rlvFeed.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener(FeedListLoadMoreListener(this))
        // Takes the first row the user table returns; with no stored user the id stays 0.
        viewModel.userId = appDb.userDao.getUser.firstOrNull()?.userId ?: 0L
        viewModel.listLiveData.observe(this, FeedObserver(FeedListAdapterUpdater(this), 1))
        viewModel.statusLiveData.observe(this, BookFileObserver(FeedListStatusUpdater(this), 1))
        retry()
    }

    /** Loads the first page again. */
    fun retry() {
        // Both lambdas wrap the view model: the task does the load, and the error task gets
        // whatever the launch reports as failed.
        viewModel.launch({ LoadUserFeedbackTask(viewModel).run() }, { LoadUserFeedbackErrorTask(viewModel).handle(it) })
    }
}
