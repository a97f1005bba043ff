/*
 * Builds a context whose locale and font scale come from saved preferences, using the system
 * settings where a preference is unset or invalid. It can also report the country of the system's
 * primary locale.
 */
package app.base

import android.content.Context
import android.os.Build
import android.os.LocaleList
import app.ui.PrefsUtils
import app.ui.SystemResources
import java.util.Locale

object LocaleUtils {
    fun getCountryCode(): String {

        // From API 24 the first entry of the system locale list is read; older versions use the
        // single locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) SystemResources.configuration.locales
                .get(0).country else SystemResources.configuration.locale.country
    }

    fun applyLanguage(context: Context): Context {
        val res = context.resources
        val configuration = res.configuration
        // A missing or unrecognised "language" value falls back to the system's primary locale.
        val locale: Locale = when (PrefsUtils.getString(context, "language",
                null)) {
            "zh" -> Locale.SIMPLIFIED_CHINESE
            "tw" -> Locale.TRADITIONAL_CHINESE
            "en" -> Locale.ENGLISH
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) SystemResources.configuration.locales
                    .get(0) else SystemResources.configuration.locale
        }
        // From API 24 the locale list is set to just this one locale along with the primary
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
        } else
            configuration.locale = locale
        // The font scale is stored in tenths, so a stored 12 gives 1.2f. The default 0 gives 0f,
        // which fails the range check below.
        val fontScale = PrefsUtils.getInt(context, "fontScale", 0) / 10f
        // Values outside 0.8 to 1.6 (stored 8 to 16) use the system font scale instead.
        configuration.fontScale = if (0.8f <= fontScale && fontScale <= 1.6f) fontScale else SystemResources.configuration.fontScale
        // Resources loaded through the returned context use the edited configuration.
        return context.createConfigurationContext(configuration)
    }
}
