/*
 * Shows the allType entries loaded for the channel screen in a two-column grid. initView wires the
 * title bar and adapter, then onSubmit sets loadState to 2 and starts getChannel, with
 * getChannelError handling failures. Two LiveData observers drive the screen: channelData wraps
 * each entry in a ChannelSection for the adapter, and loadState picks the loading, loaded or error
 * layout. The observers are registered after onSubmit, so they still receive the value set there
 * once the activity starts.
 */
package com.belmetro.read.page.channel

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityTypeBinding
import com.belmetro.read.model.resp.ChannelSection
import app.book.listeners.BookSourceActionClickListener
import app.channel.getChannel
import app.channel.getChannelError
import titlebar.TitleBarListener

/**
 * 分类小说
 */
class ChannelActivity :  VMBaseActivity<ActivityTypeBinding, ChannelViewModel>() {

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityTypeBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<ChannelViewModel>()
    private lateinit var adapter: ChannelCoverAdapter

    private val sections = ArrayList<ChannelSection>()

    override  fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.titleBarListener = object: TitleBarListener {
            override fun onRightClick() = Unit
            override fun onTitleClick() =Unit

            // Only the left button reacts, by closing the screen.
            override fun onLeftClick() = finish()
        }

        binding.rlvChannel.layoutManager = GridLayoutManager(this, 2)
        adapter = ChannelCoverAdapter()
        binding.rlvChannel.adapter = adapter

        // The adapter must be assigned above before this call, because onSubmit clears it
        // first.
        onSubmit()

        viewModel.channelData.observe(this){
            // Each entry is appended to sections, which lives as long as the activity, and that
            // same list is handed to the adapter.
            for (i in 0 until it.allType.size) {
                sections.add(ChannelSection(false,it.allType.get(i)))
            }
            adapter.setList(sections)
        }
        viewModel.loadState.observe(this){
            when(it){
                // State 2, set by onSubmit, empties the list; any value other than 2 or 3 falls to
                // the error branch.
                2 ->{
                    adapter.setList(null)
                    adapter.b =true
                }
                3 ->{
                    adapter.b = false
                }
                else ->{
                    adapter.setList(null)
                    // Inflating against the RecyclerView with attachToRoot false gives the view
                    // layout params for that parent without adding it.
                    val view: View = layoutInflater.inflate(R.layout.include_error, binding.rlvChannel, false)
                    view.setOnClickListener(
                        BookSourceActionClickListener(this,
                            3
                        )

                    )
                    adapter.r(view)
                    adapter.b = true
                }

            }

        }

    }

    fun onSubmit(){
        adapter.q()
        viewModel.loadState.value = 2
        viewModel.launch({ viewModel.getChannel() }, { viewModel.getChannelError(it) })
    }
}
