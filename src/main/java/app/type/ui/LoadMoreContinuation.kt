package app.type.ui

import com.belmetro.read.page.type.TypeListModel

/**
 * A failed page leaves pageSize (the next offset) where it was, so a retry asks for the same page.
 */
fun TypeListModel.handleLoadMoreError(error: Exception) {
    androidx.compose.runtime.d.f(7, this.loadingState)
}
