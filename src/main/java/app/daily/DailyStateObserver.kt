/*
 * Maps the view model's load status onto the activity's adapter. 2 and 3 set and clear its b flag,
 * 5 to 8 each call a different method on the helper returned by j(), and any other value,
 * including 4 and null, shows an error view.
 */
package app.daily

import app.listeners.DialogClickListener2
import com.belmetro.read.R
import com.belmetro.read.page.daily.DailyActivity
import z1.b_2

class DailyStateObserver(
    private val activity: DailyActivity
) : Function1<Int?, Unit> {

    override fun invoke(state: Int?) {
        when (state) {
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

            8 -> {
                b_2.f(activity.adapter.j())
            }

            7 -> {
                activity.adapter.j().g()
            }

            else -> {
                activity.adapter.s(null)
                activity.adapter.r(
                    activity.layoutInflater.inflate(
                        R.layout.item_daily_error,
                        activity.binding.recyclerView,
                        false
                    ).also {
                        it.setOnClickListener(DialogClickListener2(activity, 7))
                    }
                )
                activity.adapter.b = true
            }
        }
    }
}
