package theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.belmetro.read.R

/** The theme's colours, from the app's colour resources. */
object ThemeColors {
    @JvmStatic
    fun primaryColor(context: Context) = ContextCompat.getColor(context, R.color.primary)

    @JvmStatic
    fun primary(context: Context) = primaryColor(context)

    @JvmStatic
    fun defaultColor(context: Context) = ContextCompat.getColor(context, R.color.background)

    /** Text colour readable on a dark (dark = true) or a light background. */
    @JvmStatic
    fun primaryTextColor(context: Context, dark: Boolean) =
        ContextCompat.getColor(context, if (dark) R.color.primary_text_light else R.color.primary_text)
}
