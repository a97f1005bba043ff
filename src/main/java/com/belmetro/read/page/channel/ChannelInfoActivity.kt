/*
 * Shows a channel's books in a DailyAdapter and drives ChannelInfoViewModel. initView sets the
 * channel id from the intent, observes the model's book list and status LiveData, and starts the
 * first load. Scrolling to the end of the list triggers the adapter's load-more listener. initData
 * can be called again to restart from the first page.
 */
package com.belmetro.read.page.channel

import app.channel.ChannelInfoStateHandler
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.BookListUpdater
import app.channel.ChannelInfoReloader
import app.channel.initData
import app.channel.initDataError
import app.listeners.ChannelObserver
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityTypeListBinding
import com.belmetro.read.page.daily.DailyAdapter
import titlebar.TitleBarListener

/**
 * The books of the channel named by the extras "bookTypeId" and "channelName", loading further
 * pages as the list is scrolled.
 */
class ChannelInfoActivity : VMBaseActivity<ActivityTypeListBinding, ChannelInfoViewModel>() {

    /**
     * Holds the Lazy itself rather than a delegated value, which is why each use reads
     * viewModel.value.
     */
    val viewModel = viewModels<ChannelInfoViewModel>()

    public override val binding by lazy { ActivityTypeListBinding.inflate(layoutInflater) }

    lateinit var adapter: DailyAdapter

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle(intent.getStringExtra("channelName"))
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick() = finish()
            override fun onTitleClick() = Unit
            override fun onRightClick() = Unit
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = DailyAdapter()
        binding.recyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener(ChannelInfoReloader(this))
        val model = viewModel.value
        // Falls back to 0 when the extra is missing.
        model.channelId = intent.getLongExtra("bookTypeId", 0L)
        // Both observers are tied to this activity's lifecycle, so LiveData stops sending updates
        // once the activity is destroyed.
        model.bookListFlow.observe(this, ChannelObserver(BookListUpdater(this), 1))
        model.status.observe(this, ChannelObserver(ChannelInfoStateHandler(this), 1))
        // The first load starts only after the channel id is set and both observers are attached.
        initData()
    }

    /** Loads the first page again. */
    fun initData() {
        adapter.q()
        val model = viewModel.value
        model.launch({ model.initData() }, { model.initDataError(it) })
    }
}
