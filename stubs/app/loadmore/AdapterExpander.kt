// Stands in for the list-adapter library's (BaseRecyclerViewAdapterHelper v3, not served) default-argument
// form of loadMoreEnd, under the name the category screens call.
package app.loadmore

import com.chad.library.adapter.base.module.BaseLoadMoreModule

object AdapterExpander {
    @JvmStatic
    fun loadMoreEnd(module: BaseLoadMoreModule) = z1.b_2.f(module)
}
