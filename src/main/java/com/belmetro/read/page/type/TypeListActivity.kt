/*
 * Shows the books of one category chosen through intent extras. TypeListAdapter feeds a recycler
 * view, and the list is replaced each time TypeListModel publishes bookList. The model's
 * loadingState is passed to TypeListStateHandler, while TypeListRetryListener handles load more.
 * The left title button closes the screen.
 */
package com.belmetro.read.page.type

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.type.ui.TypeListRetryListener
import app.type.ui.TypeListStateHandler
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.ActivityTypeListBinding
import titlebar.TitleBarListener

class TypeListActivity : VMBaseActivity<ActivityTypeListBinding, TypeListModel>() {

    lateinit var adapter: TypeListAdapter

    /**
     * Scoped to this activity, so the list and loading state live in one model the observers below
     * share.
     */
    val viewModel: TypeListModel by viewModels()

    public override val binding: ActivityTypeListBinding by lazy {
        ActivityTypeListBinding.inflate(layoutInflater)
    }

    /**
     * The title prefers the title extra, then the major extra, then an empty string; with only
     * major set to a category name, that name becomes the title.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")
        if (null != title) binding.titleBar.setTitle(title) else {
            val major = intent.getStringExtra("major") ?: ""
            binding.titleBar.setTitle(major)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = TypeListAdapter()
        binding.recyclerView.adapter = adapter
        // Must follow the adapter assignment, because reload touches the lateinit adapter before
        // asking the model.
        reload()
        viewModel.bookList.observe(this) {
            adapter.setList(it)
        }
        // A failed first load shows the error view (a tap loads again); load more asks for the next 20
        viewModel.loadingState.observe(this, TypeListStateHandler(this)::invoke)
        adapter.loadMoreModule.setOnLoadMoreListener(TypeListRetryListener(this))
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onTitleClick() {
            }

            override fun onRightClick() {
            }

            override fun onLeftClick() {
                finish()
            }
        })
        viewModel.getCategory(intent)
    }

    /**
     * Reads the same intent again, so reloading always repeats the category the screen was opened
     * with.
     */
    fun reload() {
        adapter.q()
        viewModel.getCategory(intent)
    }
}
