/*
 * Ignores the exception and calls d.f with 4 and status, where initData ends with 3.
 */
package app.channel

import com.belmetro.read.page.channel.ChannelInfoViewModel

suspend fun ChannelInfoViewModel.initDataError(e: Exception) {
    androidx.compose.runtime.d.f(4, status)
}
