/*
 * Undoes loadMore's page increment and calls d.f with 7 and status.
 */
package app.channel

import com.belmetro.read.page.channel.ChannelInfoViewModel

suspend fun ChannelInfoViewModel.loadMoreError(e: Exception) {
    pageNumber--
    androidx.compose.runtime.d.f(7, status)
}
