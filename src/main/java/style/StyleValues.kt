package style

import android.content.Context
import com.belmetro.read.R

object StyleValues {
    /** The elevation of bars, in pixels. */
    @JvmStatic
    fun elevation(context: Context): Float = context.resources.getDimension(R.dimen.bar_elevation)
}
