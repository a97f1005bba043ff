package app.type.ui

import com.belmetro.read.page.type.TypeListModel

/**
 * pageSize shrinks by 20 on every failure, with no lower bound here.
 */
fun TypeListModel.handleLoadMoreError(error: Exception) {
    this.pageSize -= 20
    androidx.compose.runtime.d.f(7, this.loadingState)
}
