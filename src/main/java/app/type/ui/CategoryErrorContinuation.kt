/*
 * On a category error, calls d.f with 4 and loadingState.
 */
package app.type.ui

import com.belmetro.read.page.type.TypeViewModel

fun TypeViewModel.handleCategoryError(error: Exception) {
    androidx.compose.runtime.d.f(4, this.loadingState)
}
