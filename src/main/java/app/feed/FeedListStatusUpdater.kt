/*
 * Reacts to each status from the feed screen's view model by reconfiguring its adapter. Status 1
 * clears the list and shows an empty-list view, and statuses 2 and 3 set the adapter's b flag to
 * true and false. Statuses 5 to 8 act on the object returned by j(). Any other value, including
 * null, clears the list and shows a network-error view.
 */
package app.feed

import com.belmetro.read.R
import com.belmetro.read.page.feed.FeedListActivity

class FeedListStatusUpdater(
    private val activity: FeedListActivity
) : Function1<Int?, Unit> {
    override fun invoke(status: Int?) {
        when (status) {
            1 -> {
                activity.adapter.s(null)
                activity.adapter.r(
                    activity.layoutInflater.inflate(R.layout.item_feed_list_empty, activity.binding.rlvFeed, false)
                )
                activity.adapter.b = true
            }

            2 -> {
                activity.adapter.b = true
            }

            3 -> {
                activity.adapter.b = false
            }

            5 -> {
                activity.adapter.j().h()
            }

            6 -> {
                activity.adapter.j().e()
            }

            7 -> {
                activity.adapter.j().g()
            }

            8 -> {
                z1.b_2.f(activity.adapter.j())
            }

            else -> {
                // Other statuses, including a failed load, show the retry view
                activity.adapter.s(null)
                activity.adapter.r(
                    activity.layoutInflater.inflate(R.layout.view_network_error, activity.binding.rlvFeed, false)
                        .apply {
                            // Tapping the error view calls retry on the activity.
                            setOnClickListener { activity.retry() }
                        }
                )
                activity.adapter.b = true
            }
        }
    }
}
