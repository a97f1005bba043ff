/*
 * Turns integer loading-state codes into calls on TypeActivity's adapter. Code 1 calls s(null) and
 * hands r an inflated loading view, 2 and 3 set b to true and false, 5, 6 and 7 call h, e and g on
 * j(), and 8 goes to AdapterExpander.loadMoreEnd.
 */
package app.type.ui

import app.click.TypeActivityClickListener
import app.loadmore.AdapterExpander
import com.belmetro.read.R
import com.belmetro.read.page.type.TypeActivity

internal class TypeActivityStateHandler(private val activity: TypeActivity) : (Int?) -> Unit {

    override fun invoke(state: Int?) {
        when (state) {
            1 -> {
                activity.adapter.s(null)
                // rlvChannel is passed only as the parent for layout params; false keeps the view
                // detached.
                val progressBar = activity.layoutInflater.inflate(
                    R.layout.view_loading, activity.binding.rlvChannel, false
                )
                activity.adapter.r(progressBar)
                activity.adapter.b = true
            }

            2 -> {
                activity.adapter.b = true
            }

            3 -> {
                activity.adapter.b = false
            }

            5 -> activity.adapter.j().h()
            6 -> activity.adapter.j().e()
            8 -> AdapterExpander.loadMoreEnd(activity.adapter.j())
            7 -> activity.adapter.j().g()
            else -> {
                // Null and unlisted codes such as 4 get an error view whose click runs
                // TypeActivityClickListener with 5.
                activity.adapter.s(null)
                val loadError = activity.layoutInflater.inflate(
                    R.layout.view_load_error, activity.binding.rlvChannel, false
                )
                loadError.setOnClickListener(TypeActivityClickListener(activity, 5))
                activity.adapter.r(loadError)
                activity.adapter.b = true
            }
        }
    }
}
