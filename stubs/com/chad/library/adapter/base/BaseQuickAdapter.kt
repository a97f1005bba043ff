// Stands in for the list-adapter library BaseRecyclerViewAdapterHelper v3 (not served; v4 has another API),
// with only the members the app calls, some under the short names its callers use: s(list) = setList,
// r(view) = set the empty view, q() = remove the empty view, b = show the empty view while the list is
// empty, j() = the load-more module (adapters that implement z1.e get a load-more row).
package com.chad.library.adapter.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(list: MutableList<T>? = null) :
    RecyclerView.Adapter<BaseViewHolder>() {

    var data: MutableList<T> = list ?: ArrayList()
        private set

    lateinit var context: Context
        private set

    /** Whether the empty view shows while the list is empty. */
    var b = true

    private var emptyView: View? = null

    val loadMoreModule: BaseLoadMoreModule by lazy { BaseLoadMoreModule(this) }

    protected abstract fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH

    protected abstract fun convert(holder: VH, item: T)

    fun j() = loadMoreModule

    fun getItem(position: Int): T = data[position]

    fun setList(list: Collection<T>?) {
        if (list !== data) {
            data.clear()
            if (list != null) data.addAll(list)
        }
        loadMoreModule.reset()
        notifyDataSetChanged()
    }

    fun s(list: Collection<T>?) = setList(list)

    fun submitList(list: Collection<T>?) = setList(list)

    fun addData(list: Collection<T>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun r(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        emptyView = view
        notifyDataSetChanged()
    }

    fun q() {
        emptyView = null
        notifyDataSetChanged()
    }

    internal fun showsEmptyView() = data.isEmpty() && b && emptyView != null

    internal fun hasLoadMoreRow() = this is z1.e && !showsEmptyView() && data.isNotEmpty() && loadMoreModule.hasRow()

    override fun getItemCount() =
        if (showsEmptyView()) 1 else data.size + if (hasLoadMoreRow()) 1 else 0

    override fun getItemViewType(position: Int) = when {
        showsEmptyView() -> EMPTY_VIEW
        position >= data.size -> LOAD_MORE_VIEW
        else -> 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        context = recyclerView.context
        loadMoreModule.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        context = parent.context
        return when (viewType) {
            EMPTY_VIEW -> BaseViewHolder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(-1, -1)
            })
            LOAD_MORE_VIEW -> BaseViewHolder(loadMoreModule.createView(parent))
            else -> onCreateDefViewHolder(parent, viewType)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder.itemViewType) {
            EMPTY_VIEW -> (holder.itemView as FrameLayout).run {
                removeAllViews()
                emptyView?.let { (it.parent as? ViewGroup)?.removeView(it); addView(it) }
            }
            LOAD_MORE_VIEW -> loadMoreModule.bind(holder.itemView)
            else -> convert(holder as VH, data[position])
        }
    }

    companion object {
        const val EMPTY_VIEW = 0x10000555
        const val LOAD_MORE_VIEW = 0x10000333
    }
}
