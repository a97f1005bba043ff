/*
 * Passes each received list of feed responses to the feed screen's adapter through s.
 */
package app.feed

import com.belmetro.read.model.resp.FeedResp
import com.belmetro.read.page.feed.FeedListActivity

class FeedListAdapterUpdater(
    private val activity: FeedListActivity
) : Function1<List<FeedResp>, Unit> {
    override fun invoke(list: List<FeedResp>) {
        activity.adapter.s(list)
    }
}
