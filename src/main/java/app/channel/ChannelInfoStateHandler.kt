package app.channel

import app.click.ShortcutClickListener
import com.belmetro.read.R
import com.belmetro.read.page.channel.ChannelInfoActivity

class ChannelInfoStateHandler(private val activity: ChannelInfoActivity) : (Int?) -> Unit {
    /**
     * A null status falls into the else branch like any unlisted value.
     */
    override fun invoke(value: Int?) {
        when (value) {
            2 -> activity.adapter.b = true
            3 -> activity.adapter.b = false
            5 -> activity.adapter.j().h()
            6 -> activity.adapter.j().e()
            8 -> z1.b_2.f(activity.adapter.j())
            7 -> activity.adapter.j().g()
            else -> {
                // Any other status clears the list and shows the inflated layout instead
                activity.adapter.s(null)
                // Inflated with attachToRoot false, so recyclerView only supplies layout params and the
                // adapter places the view.
                activity.adapter.r(
                    activity.layoutInflater.inflate(
                        R.layout.view_error_load,
                        activity.binding.recyclerView,
                        false
                    ).apply {
                        // Clicking the inflated layout creates a ShortcutClickListener with code
                        // 4.
                        setOnClickListener(
                            ShortcutClickListener(
                                activity,
                                4
                            )
                        )
                    })
                activity.adapter.b = true
            }
        }
    }
}
