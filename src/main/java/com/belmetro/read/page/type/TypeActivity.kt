/*
 * Sets up a two-column grid of channels backed by ChannelAdapter, starts the category load, and
 * observes the view model. Channel data goes through ChannelObserver to a TypeAdapterUpdater for
 * this activity. The loading state goes through FeedObserver to a TypeActivityStateHandler. The
 * title bar's left button closes the screen.
 */
package com.belmetro.read.page.type

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.type.ui.fetchCategory
import app.type.ui.handleCategoryError
import app.type.ui.TypeActivityStateHandler
import app.type.ui.TypeAdapterUpdater
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityTypeBinding
import app.listeners.ChannelObserver
import app.listeners.FeedObserver
import titlebar.TitleBarListener

class TypeActivity : VMBaseActivity<ActivityTypeBinding, TypeViewModel>() {

    /**
     * The view model is scoped to this activity, so it outlives configuration changes of the view.
     */
    private val viewModel: TypeViewModel by viewModels()
    public override val binding by lazy {
        ActivityTypeBinding.inflate(layoutInflater)
    }
    lateinit var adapter: ChannelAdapter

    override fun initView(bundle: Bundle?) {
        binding.rlvChannel.layoutManager = GridLayoutManager(this, 2)
        // adapter must be assigned before loadChannels runs, because that method reads the
        // lateinit field and would throw if it were still unset.
        adapter = ChannelAdapter().also {
            binding.rlvChannel.adapter = it
        }
        // The fetch starts before the observers are registered just below.
        loadChannels()
        viewModel.run {
            maleList.observe(this@TypeActivity, ChannelObserver(TypeAdapterUpdater(this@TypeActivity), 2))
            loadingState.observe(
                this@TypeActivity, FeedObserver(
                    TypeActivityStateHandler(this@TypeActivity), 2
                )
            )
        }

        binding.titleBar.setOnTitleBarListener(
            object : TitleBarListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {

                }

                override fun onTitleClick() {

                }
            }
        )
    }

    /**
     * Each call first calls q on the adapter and then starts a new fetch.
     */
    fun loadChannels() {
        adapter.q()
        // Failures from fetchCategory are passed to handleCategoryError, not thrown here.
        viewModel.launch({ viewModel.fetchCategory() }, { viewModel.handleCategoryError(it) })
    }

}
