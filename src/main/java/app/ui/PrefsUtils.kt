/*
 * Reads and writes the app's default SharedPreferences by key, fetching them afresh from the
 * context on each call. The Pref-named methods only forward to the plain ones with the same
 * defaults. Writes go through apply, so they return at once and reach disk later. The remaining
 * helpers stand alone, except openAppStore, which builds a store url and hands it to openUrl.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.preference.PreferenceManager
import java.io.File

/**
 * The app's default preferences, and the few context helpers the screens call beside them.
 */
object PrefsUtils {

    /**
     * Every getter and putter below calls this, so no preferences instance is held here.
     */
    @JvmStatic
    fun preferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A key stored under another type makes the SharedPreferences getter throw ClassCastException
     * instead of returning defValue.
     */
    @JvmStatic
    fun getBoolean(context: Context, key: String, defValue: Boolean = false) =
        preferences(context).getBoolean(key, defValue)

    @JvmStatic
    fun getPrefBoolean(context: Context, key: String, defValue: Boolean = false) = getBoolean(context, key, defValue)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) =
        preferences(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putPrefBoolean(context: Context, key: String, value: Boolean) = putBoolean(context, key, value)

    @JvmStatic
    fun getInt(context: Context, key: String, defValue: Int = 0) = preferences(context).getInt(key, defValue)

    @JvmStatic
    fun getPrefInt(context: Context, key: String, defValue: Int = 0) = getInt(context, key, defValue)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) = preferences(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun putPrefInt(context: Context, key: String, value: Int) = putInt(context, key, value)

    @JvmStatic
    fun getString(context: Context, key: String, defValue: String? = null): String? =
        preferences(context).getString(key, defValue)

    @JvmStatic
    fun getPrefString(context: Context, key: String, defValue: String? = null) = getString(context, key, defValue)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) =
        preferences(context).edit().putString(key, value).apply()

    @JvmStatic
    fun statusBarHeight(context: Context): Int {
        // The framework's own dimen is looked up by name; getIdentifier answers 0 when there is
        // none.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Id 0 gives a height of 0 rather than a Resources.NotFoundException.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * externalCacheDir is null when shared storage is unavailable, and then the internal cache
     * folder is used.
     */
    @JvmStatic
    fun getCacheDir(context: Context): File = context.externalCacheDir ?: context.cacheDir

    @JvmStatic
    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        // A null, empty or whitespace-only url starts nothing.
        if (url.isNullOrBlank()) return
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the view.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the store page of packageName, or of this app when it is blank. */
    @JvmStatic
    fun openAppStore(context: Context, packageName: String) {
        // A blank name such as "   " becomes the context's own package name.
        val name = packageName.ifBlank { context.packageName }
        openUrl(context, "market://details?id=$name")
    }
}
