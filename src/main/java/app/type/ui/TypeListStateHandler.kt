/*
 * Maps integer loading-state codes to calls on TypeListActivity's adapter in the same scheme as
 * TypeActivityStateHandler. Code 1 calls s(null) and hands r an inflated loading view, 2 and 3 set
 * b to true and false, 5, 6 and 7 call h, e and g on j(), and 8 goes to
 * AdapterExpander.loadMoreEnd.
 */
package app.type.ui

import app.listeners.MultiTargetClickListener
import app.loadmore.AdapterExpander
import com.belmetro.read.R
import com.belmetro.read.page.type.TypeListActivity

internal class TypeListStateHandler(private val activity: TypeListActivity) : (Int?) -> Unit {

    override fun invoke(state: Int?) {
        when (state) {
            1 -> {
                activity.adapter.s(null)
                // Inflated against recyclerView for layout params but not attached; the adapter takes
                // it.
                val progressBar = activity.layoutInflater.inflate(
                    R.layout.view_loading, activity.binding.recyclerView, false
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
                // Null, 4 and any other unlisted code end here; the error view's click goes to
                // MultiTargetClickListener with 4, where TypeActivityStateHandler passes 5.
                activity.adapter.s(null)
                val loadError = activity.layoutInflater.inflate(
                    R.layout.view_load_error, activity.binding.recyclerView, false
                )
                loadError.setOnClickListener(MultiTargetClickListener(activity, 4))
                activity.adapter.r(loadError)
                activity.adapter.b = true
            }
        }
    }
}
