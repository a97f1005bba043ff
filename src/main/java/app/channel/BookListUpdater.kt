/*
 * Hands every list of book responses it is called with straight to the activity's adapter through
 * s.
 */
package app.channel

import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.page.channel.ChannelInfoActivity

class BookListUpdater(private val activity: ChannelInfoActivity) :
    (List<BookListResp>) -> Unit {
    override fun invoke(data: List<BookListResp>) {
        activity.adapter.s(data)
    }
}
