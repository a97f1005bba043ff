package helper

import androidx.fragment.app.Fragment
import app.ui.PrefsUtils

/** Preference reads for a fragment, default value first. */
object SPUtil {
    fun getPrefInt(defValue: Int, fragment: Fragment, key: String): Int =
        PrefsUtils.getInt(fragment.requireContext(), key, defValue)
}
