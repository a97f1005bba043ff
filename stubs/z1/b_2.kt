// Stands in for the list-adapter library's (BaseRecyclerViewAdapterHelper v3, not served) default-argument
// form of loadMoreEnd: f(module) ends paging with the end row shown.
package z1

import com.chad.library.adapter.base.module.BaseLoadMoreModule

object b_2 {
    @JvmStatic
    fun f(module: BaseLoadMoreModule) = module.loadMoreEnd(false)
}
