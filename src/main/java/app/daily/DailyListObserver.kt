/*
 * Passes each emitted list of daily books straight into the activity's adapter.
 */
package app.daily

import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.page.daily.DailyActivity

class DailyListObserver(
    private val activity: DailyActivity
) : Function1<List<BookListResp>, Unit> {

    override fun invoke(list: List<BookListResp>) {
        activity.adapter.s(list)
    }
}
