package com.belmetro.read.page.config

import androidx.activity.result.ActivityResultLauncher
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ui.PrefsUtils

/** A settings page of images picked from the gallery: each preference shows the path kept under its key. */
abstract class ImageConfigFragment : PreferenceFragmentCompat() {
    abstract val selectImage: ActivityResultLauncher<Int?>

    protected fun imagePreference(key: String, title: Int, request: Int) = Preference(requireContext()).apply {
        this.key = key
        isPersistent = false
        setTitle(title)
        summary = PrefsUtils.getString(requireContext(), key)
        setOnPreferenceClickListener { selectImage.launch(request); true }
    }

    /** The image saved under key: its path is stored and shown. */
    fun putImagePath(key: String, path: String) {
        PrefsUtils.putString(requireContext(), key, path)
        findPreference<Preference>(key)?.summary = path
    }
}
