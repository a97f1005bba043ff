package com.belmetro.read.page.main.mail

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * The store page's pull to refresh: the edit, hot and like lists are
 * drawn again from the current gender's data, the like list back to its first page.
 */
class StoreRefreshListener(private val fragment: MailFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.pageCount = 5
        fragment.editAdapter.setItems((if (fragment.isMale) fragment.editData else fragment.fEditData).shuffled().take(3))
        fragment.numHotAdapter.setItems((if (fragment.isMale) fragment.hotData else fragment.fHotData).shuffled().take(8))
        fragment.recommendAdapter.setItems((if (fragment.isMale) fragment.likeData else fragment.fLikeData).take(fragment.pageCount))
        refreshLayout.setNoMoreData(false)
        refreshLayout.finishRefresh()
    }
}
