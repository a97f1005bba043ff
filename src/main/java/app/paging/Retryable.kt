/*
 * Maps j_2's a() onto onLoadMore(), so implementers write only onLoadMore().
 */
package app.paging

import x1.j_2

interface Retryable : j_2 {
    fun onLoadMore()

    override fun a() = onLoadMore()
}
