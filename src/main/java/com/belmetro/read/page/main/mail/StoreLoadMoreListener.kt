package com.belmetro.read.page.main.mail

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * The store page's load more: the like list shows pageCount more books,
 * five at a time, until the gender's list is shown whole.
 */
class StoreLoadMoreListener(private val fragment: MailFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val all = if (fragment.isMale) fragment.likeData else fragment.fLikeData
        val shown = fragment.recommendAdapter.getItems()
        val next = all.filter { it !in shown }.take(5)
        fragment.pageCount = shown.size + next.size
        fragment.recommendAdapter.setItems(shown + next)
        if (fragment.pageCount >= all.size) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.finishLoadMore()
    }
}
