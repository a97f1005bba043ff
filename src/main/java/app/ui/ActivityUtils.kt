package app.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

object ActivityUtils {
    /** Shows dialog over fragment, tagged with the dialog's class name. */
    @JvmStatic
    fun showDialog(fragment: Fragment, dialog: DialogFragment) =
        dialog.show(fragment.childFragmentManager, dialog.javaClass.simpleName)

    @JvmStatic
    fun putPrefString(fragment: Fragment, key: String, value: String?) =
        PrefsUtils.putString(fragment.requireContext(), key, value)
}
