/*
 * Shows the user's orders in a paged RecyclerView driven by two LiveData values from
 * OrderViewModel. initView sets up the title bar and the list and starts the first load. It then
 * maps each integer status to a change of the adapter's rows or of its load-more state, while
 * orderList replaces the shown rows. loadOrders hands the viewmodel's launch a success lambda and
 * an error lambda, and later pages are requested through OrderRefreshListener.
 */
package com.belmetro.read.page.vip

import ui.actions.ViewClickListener
import adapters.AdapterExpander
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.ui.vip.OrderAdapter
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.PageOrderBinding
import titlebar.TitleBarListener
import app.vip.OrderListErrorLambda
import app.vip.OrderListLambda
import app.vip.OrderRefreshListener

class OrderActivity : VMBaseActivity<PageOrderBinding, OrderViewModel>() {

    lateinit var adapter: OrderAdapter
    val viewModel: OrderViewModel by viewModels()

    public override val binding: PageOrderBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PageOrderBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // --- Title
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {}

            override fun onRightClick() {}
        })
        // --- List
        binding.rlvOrder.layoutManager = LinearLayoutManager(this)
        // The adapter must be assigned before loadOrders and the observers run, since all of them
        // read the lateinit property.
        adapter = OrderAdapter()
        binding.rlvOrder.adapter = adapter
        loadOrders()

        // Status 1 and the else branch both clear the rows and pass a freshly inflated layout to
        // r. Only the else branch's view is clickable, through ViewClickListener with code 4.
        viewModel.status.observe(this) {
            when (it) {
                1 -> {
                    adapter.setList(null)
                    adapter.r(
                        layoutInflater.inflate(
                            2131493230,
                            binding.rlvOrder,
                            false
                        )
                    )
                    adapter.b = true
                }

                2 -> {
                    adapter.b = true
                }

                3 -> {
                    adapter.b = false
                }

                // Statuses 5 to 8 only move the load-more module: 5 starts loading, 6 completes, 7
                // fails and 8 ends through AdapterExpander.
                5 -> {
                    adapter.loadMoreModule.loadMoreToLoading()
                }

                6 -> {
                    adapter.loadMoreModule.loadMoreComplete()
                }

                8 -> {
                    AdapterExpander.endLoadMore(adapter.loadMoreModule)
                }

                7 -> {
                    adapter.loadMoreModule.loadMoreFail()
                }

                else -> {
                    adapter.setList(null)
                    val view = layoutInflater.inflate(
                        2131492936,
                        binding.rlvOrder,
                        false
                    )
                    view.setOnClickListener(ViewClickListener(this, 4))
                    adapter.r(view)
                    adapter.b = true
                }
            }

        }

        viewModel.orderList.observe(this) {
            // Each emission replaces every row with the given list; nothing is appended here.
            adapter.setList(it)
        }
        adapter.loadMoreModule.setOnLoadMoreListener(OrderRefreshListener(this))
        // Scrolling to the end loads more automatically, but not when the current rows do not fill
        // the screen.
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    fun loadOrders() {
        adapter.q()
        // The error lambda receives the failure passed by launch as it.
        viewModel.launch(
            { OrderListLambda(viewModel).invokeSuspend() },
            { OrderListErrorLambda(viewModel).invokeSuspend(it) }
        )
    }
}
