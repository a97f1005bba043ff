/*
 * Ignores the exception and calls d.f with 4 and loadState, where getChannel passes 3.
 */
package app.channel

import com.belmetro.read.page.channel.ChannelViewModel

suspend fun ChannelViewModel.getChannelError(it: Exception) {
    androidx.compose.runtime.d.f(4, loadState)
}
