/*
 * Resolves the app's background colour resource through ContextCompat for the given context.
 */
package theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.belmetro.read.R

/** The theme's stored colours. */
object ThemeStore {
    fun backgroundColor(context: Context) = ContextCompat.getColor(context, R.color.background)
}
