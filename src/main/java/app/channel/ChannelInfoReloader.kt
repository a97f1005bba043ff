/*
 * Implements a() from j_2: unless status is 5, it starts loadMore on the activity's view model.
 */
package app.channel

import com.belmetro.read.page.channel.ChannelInfoActivity
import com.belmetro.read.page.channel.ChannelInfoViewModel
import x1.j_2

class ChannelInfoReloader(private val activity: ChannelInfoActivity) : j_2 {
    override fun a() {
        // Status 5 is set while a load-more request is running
        if ((activity.viewModel.value as ChannelInfoViewModel).status.value != 5) {
            val viewModel = activity.viewModel.value as ChannelInfoViewModel
            // loadMore is the work block, and loadMoreError receives its exception as the failure
            // handler.
            viewModel.launch(
                { viewModel.loadMore() },
                { viewModel.loadMoreError(it) },
            )
        }
    }
}
