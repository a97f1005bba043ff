package util

import android.content.Context
import app.ui.PrefsUtils

/** The boolean preference key, or defValue when it was never stored. */
fun Context.getBoolean(key: String, defValue: Boolean) = PrefsUtils.getBoolean(this, key, defValue)
