/*
 * Fetches the channel data by running ChannelQuery on the repository dispatcher and storing the
 * result in channelData.
 */
package app.channel

import app.book.repository.ChannelQuery
import com.belmetro.read.model.resp.ChannelResp
import com.belmetro.read.page.channel.ChannelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun ChannelViewModel.getChannel() {
    channelData.value = withContext(
        repository.dispatcher,
        ChannelQuery(null) as suspend CoroutineScope.() -> ChannelResp
    )
    // Reached only when the query returns; if it throws, this call is skipped.
    androidx.compose.runtime.d.f(3, loadState)
}
