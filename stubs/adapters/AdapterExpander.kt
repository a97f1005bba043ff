// Stands in for the list-adapter library's (BaseRecyclerViewAdapterHelper v3, not served) default-argument
// form of loadMoreEnd, under the name the orders screen calls.
package adapters

import com.chad.library.adapter.base.module.BaseLoadMoreModule

object AdapterExpander {
    @JvmStatic
    fun endLoadMore(module: BaseLoadMoreModule) = z1.b_2.f(module)
}
