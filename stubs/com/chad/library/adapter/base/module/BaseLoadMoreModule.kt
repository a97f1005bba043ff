// Stands in for the load-more module of the list-adapter library BaseRecyclerViewAdapterHelper v3 (not served),
// with the names the app calls, some short: f = isAutoLoadMore, g = isEnableLoadMoreIfNotFullPage,
// e() = loadMoreComplete, g() = loadMoreFail, h() = loadMoreToLoading.
package com.chad.library.adapter.base.module

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import x1.j_2

class BaseLoadMoreModule(private val adapter: BaseQuickAdapter<*, *>) {

    enum class Status { Complete, Loading, Fail, End }

    var loadMoreStatus = Status.Complete
        private set

    /** Loads the next page as soon as the load-more row comes into view. */
    var isAutoLoadMore = true

    /** Also loads while the list is too short to fill the screen (when false, only once it scrolls). */
    var isEnableLoadMoreIfNotFullPage = true

    var f: Boolean
        get() = isAutoLoadMore
        set(value) { isAutoLoadMore = value }

    var g: Boolean
        get() = isEnableLoadMoreIfNotFullPage
        set(value) { isEnableLoadMoreIfNotFullPage = value }

    internal var recyclerView: RecyclerView? = null
    private var listener: j_2? = null
    private var endGone = false

    fun setOnLoadMoreListener(listener: j_2?) {
        this.listener = listener
        adapter.notifyDataSetChanged()
    }

    internal fun hasRow() = listener != null && !(loadMoreStatus == Status.End && endGone)

    internal fun reset() {
        loadMoreStatus = Status.Complete
        endGone = false
    }

    fun loadMoreComplete() = setStatus(Status.Complete)

    fun loadMoreFail() = setStatus(Status.Fail)

    fun loadMoreEnd(gone: Boolean = false) {
        endGone = gone
        setStatus(Status.End)
    }

    fun loadMoreToLoading() {
        if (loadMoreStatus == Status.Loading) return
        setStatus(Status.Loading)
        listener?.a()
    }

    fun e() = loadMoreComplete()

    fun g() = loadMoreFail()

    fun h() = loadMoreToLoading()

    private fun setStatus(status: Status) {
        loadMoreStatus = status
        adapter.notifyDataSetChanged()
    }

    internal fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(-1, -2)
        gravity = Gravity.CENTER
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        setOnClickListener {
            if (loadMoreStatus == Status.Fail || (loadMoreStatus == Status.Complete && !isAutoLoadMore)) loadMoreToLoading()
        }
    }

    internal fun bind(view: View) {
        (view as TextView).text = when (loadMoreStatus) {
            Status.Complete -> if (isAutoLoadMore) "" else "Load more"
            Status.Loading -> "Loading…"
            Status.Fail -> "Failed to load, tap to retry"
            Status.End -> "No more"
        }
        // Whether the rows fill the screen (the list scrolled to this row) is known once the layout
        // that binds the row is done
        if (loadMoreStatus == Status.Complete && isAutoLoadMore) view.post {
            val fullPage = recyclerView?.canScrollVertically(-1) ?: false
            if (loadMoreStatus == Status.Complete && (isEnableLoadMoreIfNotFullPage || fullPage)) loadMoreToLoading()
        }
    }
}
